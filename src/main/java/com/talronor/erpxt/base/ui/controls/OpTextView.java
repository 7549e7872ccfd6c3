/*
 * A text view that treats its text as HTML with clickable links when autoFormat is on. It shows
 * the emptyText attribute in place of null or empty text. Binding setters turn strings, BigDecimal
 * values and ints into text.
 */
package com.talronor.erpxt.base.ui.controls;

import app.support.StringHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources4.AppStyleables;
import app.util.math.NumberFormatter;

import java.math.BigDecimal;

public class OpTextView extends AppCompatTextView
{
	private boolean autoFormat = true;
	/**
	 * Guards against re-entry, since formatText itself calls setText.
	 */
	private boolean formatting = false;
	private String emptyText;

	public void setBindingValue(String value)
	{
		this.setText(value);
	}

	public OpTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public OpTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.opTextView, defStyle, 0);

		this.autoFormat = a.getBoolean(AppStyleables.opTextViewAutoFormat, true);
		this.emptyText = a.getString(AppStyleables.opTextViewEmptyText);

		a.recycle();

		// During the super constructor the fields still held Java defaults, so any text set there
		// went unformatted; this call formats it now.
		if (this.autoFormat)
			this.formatText();
	}

	public void setBindingValue(BigDecimal value)
	{
		this.setText(NumberFormatter.format(value));
	}

	public void setBindingValue(int value)
	{
		this.setText(String.valueOf(value));
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
	{
		super.onTextChanged(text, start, lengthBefore, lengthAfter);

		// Trace: setText("<b>x</b>") arrives here, formatText sets the parsed text, and that
		// nested call returns here with formatting true, so it stops.
		if (this.autoFormat && !this.formatting)
			this.formatText();
	}

	public void formatText()
	{
		// The layout editor preview skips HTML parsing.
		if (this.isInEditMode())
			return;

		this.formatting = true;
		// getText().toString() drops any existing spans, so the HTML is rebuilt from plain text
		// each time.
		this.setText(StringHelper.fromHtml(this.getText().toString()));
		this.setMovementMethod(LinkMovementMethod.getInstance());
		this.formatting = false;
	}

	@Override
	public void setText(CharSequence text, BufferType type)
	{
		// pusty tekst zastepowany tekstem z atrybutu emptyText
		if (text == null || text.length() == 0)
			super.setText(this.emptyText, type);
		else
			super.setText(text, type);
	}
}
