/*
 * Checks, under Robolectric, three things in the utils package against fixed answers: the stroke
 * counts and five-element classes read from the two bundled SQLite databases through their open
 * helpers, the three-talents verdict ThreeTable gives for a three-digit string, and how
 * ShakeListener counts accelerometer events. The sensor test sends readings through the shadow
 * sensor manager and checks the running shake count after each one, then once more after stop().
 */
package com.lorverex.silence.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Stroke and element lookups, the 三才 reading and the shake threshold. */
@RunWith(RobolectricTestRunner.class)
public class NamesRulesTest {

    /**
     * Binds arg as the query's only parameter and returns column 0 of the first row, or null when
     * nothing matches; the cursor is closed before returning so repeated lookups leave none open.
     */
    static String one(SQLiteDatabase db, String sql, String arg) {
        Cursor c = db.rawQuery(sql, new String[]{arg});
        String value = c.moveToNext() ? c.getString(0) : null;
        c.close();
        return value;
    }

    @Test
    public void strokeCountsAndElementsFromTheShippedData() {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase strokes = new ChineseDBOpenHelper(app).openDatabase();
        String sum = "select SUM from BI_HUA_BEAN where codePointAt=?";
        // BI_HUA_BEAN is keyed by the code point written as decimal text, so "一" (U+4E00) is
        // looked up as "19968".
        assertEquals("1", one(strokes, sum, String.valueOf("一".codePointAt(0))));
        assertEquals("8", one(strokes, sum, String.valueOf("林".codePointAt(0))));
        assertEquals("16", one(strokes, sum, String.valueOf("龍".codePointAt(0))));
        // A Latin letter has no row, so the helper returns null rather than a count.
        assertEquals(null, one(strokes, sum, String.valueOf("A".codePointAt(0))));

        SQLiteDatabase elements = new FiveElementOpenHelper(app).openDatabase();
        String element = "select element from kxzd where character=?";
        // String concatenation turns a null lookup into "null", so any character missing from kxzd
        // makes the final comparison fail.
        String found = "";
        for (String ch : new String[]{"江", "冰", "林", "炎", "煮", "城", "金", "钱"}) {
            found += one(elements, element, ch);
        }
        assertEquals("水水木火火土金金", found);
        assertEquals(null, one(elements, element, "天"));
    }

    @Test
    public void threeTalentsReadingFollowsGenerationAndOvercoming() {
        ThreeTable table = new ThreeTable();
        // These cases pair digits with elements as 1 木, 3 火, 5 土, 7 金, 9 水; 木 feeds 火 and 火 feeds
        // 土, so all generate and read 大吉, while in 117 金 overcomes 木 (半吉) and in 937 水 overcomes 火
        // and 火 overcomes 金 (凶).
        assertEquals("天人地三才木火土：大吉", table.getKitHiong("135"));
        assertEquals("天人地三才木木金：半吉", table.getKitHiong("117"));
        assertEquals("天人地三才水火金：凶", table.getKitHiong("937"));
    }

    @Test
    public void shakeFiresOnlyPastTheThresholdAndWhileStarted() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        // The shadow manager has no sensors until one is added here, and the default accelerometer
        // is then fetched to tag the built events.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A one-element array lets the anonymous listener increment a counter captured from an
        // effectively final local.
        final int[] shakes = {0};
        ShakeListener listener = new ShakeListener(RuntimeEnvironment.getApplication());
        listener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                shakes[0]++;
            }
        });
        float[][] readings = {{0, 0, 9.8f}, {8, 0, 9.8f}, {8, 12, 0}, {0, 0, 9.8f}, {20, 0, 9.8f}};
        // expected[i] is the cumulative count after reading i: the rest reading and {8, 0, 9.8} do
        // not fire, {8, 12, 0} and {20, 0, 9.8} each fire once.
        int[] expected = {0, 0, 1, 1, 2};
        for (int i = 0; i < readings.length; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(readings[i]).setTimestamp(i + 1).build());
            assertEquals("reading " + i, expected[i], shakes[0]);
        }
        // After stop() a strong reading must no longer reach the listener, so the count stays at
        // 2.
        listener.stop();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{-20, 0, 9.8f}).setTimestamp(9).build());
        assertEquals(2, shakes[0]);
    }
}
