/*
 * Ties one bus subscription to the fragment: onViewCreated asks the subclass for it through
 * subscribeEvents and keeps it in a composite, and onDestroy unsubscribes what the composite
 * holds.
 */
package io.github.tortetor.music.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A fragment whose bus subscription (subscribeEvents, may be null) lives from view creation to
 * destroy.
 */
public abstract class BaseFragment extends Fragment {

    private CompositeSubscription mSubscriptions;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Subscription subscription = subscribeEvents();
        if (subscription != null) {
            // The composite is made lazily, so a subclass that returns null never allocates one
            // and onDestroy then has nothing to clear.
            if (mSubscriptions == null) {
                mSubscriptions = new CompositeSubscription();
            }
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            // clear unsubscribes and drops each held subscription, so bus events stop reaching the
            // destroyed fragment.
            mSubscriptions.clear();
        }
    }

    protected abstract Subscription subscribeEvents();
}
