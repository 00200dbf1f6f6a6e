/*
 * Lays out a handle and a content view named by XML attributes. The constructor reads the
 * duration, side and both child ids; onFinishInflate finds the children once inflation is done and
 * hides the content. Each handle tap calls onClickListener, which flips open and slides the
 * content along the panel's axis. The content is made visible before an opening slide and hidden
 * only when a closing slide ends.
 */
package cn.brirovia.freelabel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import cn.brirovia.freelabel.international.R;

/**
 * A sliding panel: a tap on its handle shows or hides its content, which slides in from the side
 * the panel sits on, eased by an ElasticInterpolator.
 */
public class Panel extends LinearLayout {
	public static final int TOP = 0;
	public static final int BOTTOM = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	private int position;
	private int duration;
	private int handleId;
	private int contentId;
	private View content;
	private boolean open;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		// With no attributes the slide lasts 750 ms and the panel sits at BOTTOM.
		duration = a.getInteger(R.styleable.Panel_animationDuration, 750);
		position = a.getInteger(R.styleable.Panel_position, BOTTOM);
		handleId = a.getResourceId(R.styleable.Panel_handle, 0);
		contentId = a.getResourceId(R.styleable.Panel_content, 0);
		a.recycle();
		// TOP and BOTTOM stack vertically, LEFT and RIGHT horizontally. onClickListener reads this
		// orientation back to pick the slide axis.
		setOrientation(position == TOP || position == BOTTOM ? VERTICAL : HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Done here rather than in the constructor, because the children exist only after
		// inflation.
		content = findViewById(contentId);
		content.setVisibility(GONE);
		findViewById(handleId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickListener();
			}
		});
	}

	/**
	 * Opens a closed panel and closes an open one.
	 */
	public void onClickListener() {
		open = !open;
		// The content moves by its own size toward the side the panel sits on.
		float away = (position == TOP || position == LEFT) ? -1f : 1f;
		boolean vertical = getOrientation() == VERTICAL;
		// For BOTTOM, away is 1: opening runs from 1 to 0, starting one content height below and
		// ending in place, and closing runs back from 0 to 1.
		float from = open ? away : 0f;
		float to = open ? 0f : away;
		// RELATIVE_TO_SELF scales these fractions by the content's own width or height, and only
		// the axis that matches the orientation moves.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, vertical ? 0f : from,
				Animation.RELATIVE_TO_SELF, vertical ? 0f : to,
				Animation.RELATIVE_TO_SELF, vertical ? from : 0f,
				Animation.RELATIVE_TO_SELF, vertical ? to : 0f);
		animation.setDuration(duration);
		animation.setInterpolator(new ElasticInterpolator(EasingType.Type.OUT, 1f, 0.3f));
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation a) {
			}

			public void onAnimationRepeat(Animation a) {
			}

			public void onAnimationEnd(Animation a) {
				// Hiding waits until the closing slide ends so the slide-out stays visible. After
				// an opening slide the content stays shown.
				if (!open) {
					content.setVisibility(GONE);
				}
			}
		});
		// Visible before the animation starts, or the slide-in would not be seen.
		if (open) {
			content.setVisibility(VISIBLE);
		}
		content.startAnimation(animation);
	}
}
