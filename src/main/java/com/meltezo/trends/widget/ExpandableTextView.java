/*
 * Shows text clipped to two lines with a toggle label beneath it that expands to all lines and
 * collapses back. initViews builds both children in code, content first so the vertical layout
 * puts the label below it. The expanded flag is read and flipped only by the label's click
 * handler. After each measure pass the label is shown only when the content needs more than two
 * lines, and clicks on the content itself go to a separate listener.
 */
package com.meltezo.trends.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltezo.trends.R;

public class ExpandableTextView extends LinearLayout
{
	private boolean expanded = false;
	private TextView contentView = null;
	private TextView expandButton = null;

	public ExpandableTextView( Context context )
	{
		this( context, null );
	}

	public ExpandableTextView( Context context, @Nullable AttributeSet attrs )
	{
		this( context, attrs, 0 );
	}

	public ExpandableTextView( Context context, @Nullable AttributeSet attrs, int defStyleAttr )
	{
		super( context, attrs, defStyleAttr );
		initViews( context );
	}

	public final void initViews( Context context )
	{
		setOrientation( VERTICAL );

		addContentView( context );
		addExpandButton( context );
	}

	public final void addContentView( Context context )
	{
		contentView = new TextView( context );
		// Two lines is the collapsed height; the click handler and onMeasure use the same limit,
		// so all three must change together.
		contentView.setMaxLines( 2 );
		contentView.setTextColor( ContextCompat.getColor( context, R.color.color_4f4f4f ) );
		addView( contentView );
	}

	public final void addExpandButton( Context context )
	{
		expandButton = new TextView( context );
		expandButton.setText( R.string.expand_text );
		expandButton.setTextColor( ContextCompat.getColor( context, R.color.color_8ea7c1 ) );
		expandButton.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );
		// Hidden until onMeasure finds more than two lines; GONE takes no space in the
		// LinearLayout.
		expandButton.setVisibility( GONE );
		expandButton.setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Each click flips the state: collapsed sets an unbounded line limit and the
				// collapse label, expanded restores two lines and the expand label.
				if ( expanded ){
					contentView.setMaxLines( 2 );
					expandButton.setText( R.string.expand_text );
					expanded = false;
				} else {
					contentView.setMaxLines( Integer.MAX_VALUE );
					expandButton.setText( R.string.collapse_text );
					expanded = true;
				}
			}
		} );
		int dp5 = getResources().getDimensionPixelSize( R.dimen.dp_5 );
		expandButton.setPadding( 0, dp5, 0, 0 );
		addView( expandButton );
	}

	@Override
	public void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
		// Runs after super.onMeasure so the content's line count reflects the width just measured;
		// the label stays visible while expanded because the count still exceeds two.
		if ( contentView.getLineCount() > 2 )
			expandButton.setVisibility( VISIBLE );
		else
			expandButton.setVisibility( GONE );
	}

	public void setText( String text )
	{
		contentView.setText( text );
	}

	/**
	 * Same as setText; both replace the content but leave the expanded state as it is.
	 */
	public void setOriginText( String text )
	{
		setText( text );
	}

	/* a click on the text itself, not on the expand button */
	public interface OnClickOtherPartListener
	{
		void onClickOtherPart();
	}

	public void setOnClickOtherPartListener( final OnClickOtherPartListener listener )
	{
		// Set on the content view only, so taps on the toggle label never reach this listener;
		// each call replaces the previous one.
		contentView.setOnClickListener( v -> listener.onClickOtherPart() );
	}
}
