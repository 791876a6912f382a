/*
 * Lays out its children as a three-column grid of equal cells, each 1.2 times as tall as wide,
 * with spacing between cells. onMeasure derives the cell size from the available width and sizes
 * every child exactly; onLayout then reads itemWidth and itemHeight from that pass and places
 * child i at column i % 3, row i / 3.
 */
package com.meltezo.trends.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meltezo.trends.R;

/**
 * 自定义布局，完全由代码定制
 */
public class ImageGrid extends FrameLayout
{
	/**
	 * 九宫格每一个 item 的宽高
	 */
	public int itemWidth = 0, itemHeight = 0;

	/**
	 * 间距
	 */
	public int spacing = getResources().getDimensionPixelSize( R.dimen.dp_5 );

	public ImageGrid( @NonNull Context context )
	{
		super( context );
	}

	public ImageGrid( @NonNull Context context, @Nullable AttributeSet attrs )
	{
		super( context, attrs );
	}

	public ImageGrid( @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr )
	{
		super( context, attrs, defStyleAttr );
	}

	@Override
	public void onLayout( boolean changed, int l, int t, int r, int b )
	{
		// Positions are relative to this view, ignoring l and t; rows continue past three when
		// there are more than nine children.
		for ( int i = 0; i < getChildCount(); i++ ){
			int column = i % 3;
			int row = i / 3;
			View imageView = getChildAt( i );
			final int left = column * ( itemWidth + spacing );
			final int top = row * ( itemHeight + spacing );
			imageView.layout( left, top, left + itemWidth, top + itemHeight );
		}
	}

	@Override
	public void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		int childCount = getChildCount();
		// With no children the default FrameLayout measuring is used and the cell size from the
		// last pass is kept.
		if ( childCount == 0 ){
			super.onMeasure( widthMeasureSpec, heightMeasureSpec );
			return;
		}
		int measuredWidth = MeasureSpec.getSize( widthMeasureSpec );
		// Two gaps fit between three columns: width 1080 with spacing 15 gives (1080 - 30) / 3 =
		// 350, and a height of 420.
		itemWidth = ( measuredWidth - spacing * 2 ) / 3;
		itemHeight = (int) ( itemWidth * 1.2f );
		for ( int i = 0; i < childCount; i++ ){
			View imageView = getChildAt( i );
			imageView.measure( MeasureSpec.makeMeasureSpec( itemWidth, MeasureSpec.EXACTLY ),
			        MeasureSpec.makeMeasureSpec( itemHeight, MeasureSpec.EXACTLY ) );
		}
		// Zero-based index of the last row: 4 children give row 1, so the height is 15 + 2 * 420 =
		// 855.
		int row = ( childCount - 1 ) / 3;
		int measuredHeight = row * spacing + ( row + 1 ) * itemHeight;
		setMeasuredDimension( widthMeasureSpec, MeasureSpec.makeMeasureSpec( measuredHeight, MeasureSpec.EXACTLY ) );
	}
}
