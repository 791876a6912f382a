/*
 * Renders one comment as a single styled text line. bindComment picks a two-part form (author and
 * content) when the item has no reply target, and otherwise a three-part form that also names the
 * user being replied to. Both builders format through a string resource and then color the names
 * with highlightColor, assuming the formatted text begins with the nickname.
 */
package com.meltezo.trends.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import app.model.CommentItem;

import com.meltezo.trends.R;

public class CommentView extends AppCompatTextView
{
	/**
	 * Read each time a span is built; ForegroundColorSpan stores the int, so a change affects only
	 * texts built afterwards.
	 */
	public int highlightColor = Color.parseColor("");

	/**
	 * Shared by all three constructors so the default text color is set however the view is
	 * created or inflated.
	 */
	private void setupProperties( Context context )
	{
		setTextColor( ContextCompat.getColor( context, R.color.color_444444 ) );
	}

	public CommentView( Context context )
	{
		super( context );
		setupProperties( context );
	}

	public CommentView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		setupProperties( context );
	}

	public CommentView( Context context, AttributeSet attrs, int defStyleAttr )
	{
		super( context, attrs, defStyleAttr );
		setupProperties( context );
	}

	public void bindComment( @NonNull CommentItem item )
	{
		String nickname = item.getNickname();
		String replyUser = item.getReplyUser();
		String content = item.getContent();
		// Only a null reply user selects the two-part form; an empty string still goes to the
		// three-part form.
		if ( replyUser == null ){
			setText( buildTwoPartText( nickname, content ) );
		} else {
			setText( buildThreePartText( nickname, replyUser, content ) );
		}

	}

	public final SpannableString buildTwoPartText( String nickname, String content )
	{
		final String text = getResources().getString( R.string.comment_temple_1, nickname, content );
		final SpannableString span = new SpannableString( text );
		// Colors characters 0 to nickname.length(), which matches the name only if the template
		// puts the nickname first.
		span.setSpan( new ForegroundColorSpan( highlightColor ), 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
		return span;
	}

	public final SpannableString buildThreePartText( String nickname, String replyUser, String content )
	{
		final String text = getResources().getString( R.string.comment_temple_2, nickname, replyUser, content );
		final SpannableString span = new SpannableString( text );
		span.setSpan( new ForegroundColorSpan( highlightColor ), 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
		// The search begins after the nickname so a reply name contained in the nickname is not
		// matched there: nickname "Ann" with reply user "An" skips the match at 0 and finds the
		// later one.
		int start = text.indexOf( replyUser, nickname.length() );
		span.setSpan( new ForegroundColorSpan( highlightColor ), start, start + replyUser.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
		return span;
	}
}
