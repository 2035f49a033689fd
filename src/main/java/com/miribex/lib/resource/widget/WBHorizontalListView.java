package com.miribex.lib.resource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of the adapter's views, laid out left to right and scrolled by dragging or
 * flinging. A tap on an item (not taken by a button inside it) reports the item's position to
 * the OnItemClickListener.
 */
public class WBHorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;

	// The children must be made again from the adapter
	private boolean mDataChanged = false;

	private int mMaxScrollX = 0;

	private Scroller mScroller;

	private GestureDetector mGesture;

	// A child view took the current touch, so a tap belongs to it
	private boolean mChildTouched;

	// The current touch scrolls the row; the children no longer get its events
	private boolean mDragging;

	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Only flags the change. The children are rebuilt at the next measure or layout, not
			// inside the observer call.
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}
	};

	public WBHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				mDragging = true;
				// distanceX is the previous position minus the current one, so a drag to the left
				// (positive) scrolls toward later items.
				scrollTo(clampScroll(getScrollX() + (int) distanceX), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because scrollX moves opposite to the finger. The bounds
				// 0..mMaxScrollX keep the fling inside the row, and computeScroll drives it.
				mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
				postInvalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (!mChildTouched) {
					// Adds the scroll to turn the tap into content coordinates, which is how the
					// children are laid out. There is no vertical scroll, so y is taken as it is.
					int x = (int) e.getX() + getScrollX();
					int y = (int) e.getY();
					for (int i = 0; i < getChildCount(); i++) {
						View child = getChildAt(i);
						if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
							// The child index equals the adapter position, because rebuildChildren
							// adds one child per item in order.
							performItemClick(child, i, mAdapter.getItemId(i));
							break;
						}
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		// Stops a running fling so it does not keep moving the new content.
		mScroller.forceFinished(true);
		scrollTo(0, 0);
		mDataChanged = true;
		requestLayout();
		invalidate();
	}

	/**
	 * Nothing is kept selected by the row itself.
	 */
	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * Scrolls the item at position to the left edge, as far as the row allows.
	 */
	@Override
	public void setSelection(int position) {
		// Checks against the child count, so before the first layout (no children yet) this does
		// nothing.
		if (position >= 0 && position < getChildCount()) {
			// Subtracting the left padding puts the item at the content edge, e.g. an item at left
			// 120 with padding 8 scrolls to 112.
			scrollTo(clampScroll(getChildAt(position).getLeft() - getPaddingLeft()), 0);
		}
	}

	/**
	 * Makes one child per item, handing each old child back to the adapter for reuse.
	 */
	private void rebuildChildren() {
		// Cleared first, so the layout pass after this measure does not rebuild again.
		mDataChanged = false;
		List<View> oldChildren = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			oldChildren.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// Old child i is offered as convertView for item i, whatever item it showed before.
			View convertView = i < oldChildren.size() ? oldChildren.get(i) : null;
			View child = mAdapter.getView(i, convertView, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// addViewInLayout does not request a new layout, so adding children from inside
			// measure or layout does not loop.
			addViewInLayout(child, -1, params, true);
		}
	}

	private void measureChildren(int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			// A fixed width is kept. Any other width is measured unbounded, so each item takes its
			// natural width in the scrolling row.
			int childWidthSpec = params.width >= 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
					getPaddingTop() + getPaddingBottom(), params.height);
			child.measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			rebuildChildren();
		}
		measureChildren(heightMeasureSpec);

		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			// Wrap the tallest item
			int childHeight = 0;
			for (int i = 0; i < getChildCount(); i++) {
				childHeight = Math.max(childHeight, getChildAt(i).getMeasuredHeight());
			}
			childHeight += getPaddingTop() + getPaddingBottom();
			// AT_MOST caps the wrapped height at the limit, while UNSPECIFIED takes it whole.
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(childHeight, height) : childHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Handles changes that arrive between measure and layout. They are measured against this
		// view's final height.
		if (mDataChanged) {
			rebuildChildren();
			measureChildren(MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
		}
		int x = getPaddingLeft();
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// For example, content ending at 900 px plus 8 px right padding in a 600 px view allows
		// 308 px of scroll. Narrower content gives 0.
		mMaxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
		// When the content shrinks, the scroll is pulled back so no empty space shows past the
		// last item.
		if (getScrollX() > mMaxScrollX) {
			scrollTo(mMaxScrollX, 0);
		}
	}

	private int clampScroll(int scrollX) {
		// mMaxScrollX is only correct after a layout; before the first one it is 0, which pins the
		// scroll at 0.
		return Math.max(0, Math.min(scrollX, mMaxScrollX));
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(clampScroll(mScroller.getCurrX()), 0);
			postInvalidate();
		}
	}

	/**
	 * The children get the touch until it turns into a drag; the gesture detector sees all of it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// A new touch stops a running fling.
			mScroller.forceFinished(true);
			mDragging = false;
			// onTouchEvent clears this when no child takes the touch
			mChildTouched = true;
			// The down goes to the children first, so a child that takes it leaves mChildTouched
			// true.
			super.dispatchTouchEvent(ev);
			mGesture.onTouchEvent(ev);
			// Returning true keeps the rest of this touch coming here, even when no child wanted
			// the down.
			return true;
		}
		boolean wasDragging = mDragging;
		mGesture.onTouchEvent(ev);
		if (!wasDragging && mDragging) {
			// Once the row is dragging, the parent may no longer take over the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
			if (mChildTouched) {
				// Cancel the press of the child, so dragging does not click it
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
		}
		// Until the touch becomes a drag, moves and the up still reach the children, so their
		// clicks work.
		if (!mDragging) {
			super.dispatchTouchEvent(ev);
		}
		return true;
	}

	/**
	 * Reached only for touches that no child took.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mChildTouched = false;
		}
		// Always consumes the event, so a down on empty space still counts as handled and its
		// later events arrive.
		return true;
	}
}
