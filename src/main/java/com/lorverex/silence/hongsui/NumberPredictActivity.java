/*
 * A number is turned into a six-part reading from the StringNumPredict table. The number comes
 * either from the "num" intent extra, handled at start, or from the edit box when the check button
 * is pressed. processNum reduces it to one of 80 table rows and fills six text views from that
 * row. The layouts hidden0 (results) and hidden1 (request for a number) are switched so that only
 * one of them is visible.
 */
package com.lorverex.silence.hongsui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.utils.StringNumPredict;

public class NumberPredictActivity extends AppCompatActivity implements View.OnClickListener{
	
	TextView tv_isgood;
	TextView tv_spec;
	TextView tv_imply;
	TextView tv_poems;
	TextView tv_assess;
	TextView tv_nature;
	
	TextView tv_number;
	
	EditText editText;
	
	/**
	 * hidden0 holds the results and hidden1 the request for input; onClick and processNum always
	 * show one and hide the other.
	 */
	LinearLayout hidden0, hidden1;
	
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_numberpredict);
		mContext = this;

		((ImageView)findViewById(R.id.back)).setOnClickListener(this);
		((Button)findViewById(R.id.btn_check)).setOnClickListener(this);
		
		hidden0 = findViewById(R.id.layout_hidden0);
		hidden1 = findViewById(R.id.layout_hidden1);
		
		editText = findViewById(R.id.editText0);
		// The phone keypad also offers symbols such as + * #, so input that is not a number can
		// reach processNum, where the parse rejects it.
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		
		tv_number = findViewById(R.id.tv_number);
		
		tv_isgood = findViewById(R.id.tv_isgood);
		tv_spec = findViewById(R.id.tv_goodspec);
		tv_imply = findViewById(R.id.tv_imply);
		tv_poems = findViewById(R.id.tv_poems);
		tv_assess = findViewById(R.id.tv_assess);
		tv_nature = findViewById(R.id.tv_nature);
		
		// Making every result field selectable lets the user copy the text.
		tv_number.setTextIsSelectable(true);
		tv_isgood.setTextIsSelectable(true);
		tv_spec.setTextIsSelectable(true);
		tv_imply.setTextIsSelectable(true);
		tv_poems.setTextIsSelectable(true);
		tv_assess.setTextIsSelectable(true);
		tv_nature.setTextIsSelectable(true);

		// handle intent
		Intent intent = getIntent();
		String num = intent.getStringExtra("num");
		// The extra is optional. When it is present, the reading is shown at once; when it is
		// absent, both layouts keep their layout-file visibility.
		if(num != null) {
			editText.setText(num);
			processNum(num);
		}

	}

	@Override
	public void onClick(View view) {
		
		int id = view.getId();
		
		switch(id) {
		
		case R.id.btn_check:
			String numStr = editText.getText().toString();
			// Only a truly empty field is caught here; whitespace passes through and is rejected
			// by the parse in processNum.
			if(numStr.isEmpty()) {
				hidden0.setVisibility(View.GONE);
				hidden1.setVisibility(View.VISIBLE);	
				Toast.makeText(mContext, "输入为空", Toast.LENGTH_LONG).show();
				return;
			}
			else {
				processNum(numStr);
			}
			break;
		
		case R.id.back:
			finish();
			break;
			
		}
		
	}
	
	void processNum(String numStr) {
		// Results are shown before parsing, and the catch block reverses this when the input is
		// not a number.
		hidden0.setVisibility(View.VISIBLE);
		hidden1.setVisibility(View.GONE);

		// 12345 % 80 = 25, so the index is 24. A multiple of 80 gives 0, shown as "(0)", and maps
		// to the last row, 79; a negative number wraps the same way, -5 giving row 74. Anything
		// other than an optional sign and digits within long range shows the request for a number
		// (hidden1) instead.
		int mod;
		try {
			mod = (int) (Long.parseLong(numStr) % 80);
		} catch (NumberFormatException e) {
			hidden0.setVisibility(View.GONE);
			hidden1.setVisibility(View.VISIBLE);
			return;
		}
		int index = mod - 1;
		if(index < 0)	index += 80;

		// Columns 0 to 5 of the chosen row feed the six views in order, so every one of the 80
		// rows needs at least six entries.
		StringNumPredict predict = new StringNumPredict();
		// The label shows the text as typed plus the signed remainder, such as "12345 (25)" or "-5
		// (-5)".
		tv_number.setText(numStr + " (" + mod + ")");
		tv_isgood.setText(predict.numberPredict[index][0]);
		tv_spec.setText(predict.numberPredict[index][1]);
		tv_imply.setText(predict.numberPredict[index][2]);
		tv_poems.setText(predict.numberPredict[index][3]);
		tv_assess.setText(predict.numberPredict[index][4]);
		tv_nature.setText(predict.numberPredict[index][5]);
	}
}
