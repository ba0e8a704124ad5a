/*
 * Extends CoreBottomSheetBehaviour so that a drag starting inside the nested scroll view scrolls
 * that view, and moves the sheet only once the finger pulls downward while a NestedScrollView sits
 * at its top. Intercept and touch handling share a held-back down event, two gesture flags and
 * swipeEnabled under lockObj, and swipeEnabled then gates the nested-scroll and fling callbacks.
 * The hit test matches nothing until setNestedView or invalidateScrollingChild supplies a view.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.alter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.CoreBottomSheetBehaviour

class CustomCoreBottomSheetBehaviour<V : View> : CoreBottomSheetBehaviour<V> {
	companion object

	/**
	 * JVM monitors are reentrant, so the synchronized helpers can be called from inside the
	 * synchronized intercept.
	 */
	private val lockObj = Any()
	private val TAG by lazy { CustomCoreBottomSheetBehaviour::class.java.simpleName }
	private val useAlter = true
	private var nested: View? = null
	private var startedForEvent = false
	private var swipeEnabled = false
	/**
	 * Holds a copy of a down event that landed inside the nested view; it is recycled on the next
	 * down, up or cancel.
	 */
	private var pendingDownEvent: MotionEvent? = null
	private var pendingDownEventPassed = false

	constructor() : super()

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	fun setNestedView(nestedScrollable: View?) {
		nested = nestedScrollable
		setNestedScrollingChildRef(nestedScrollable)
	}

	override fun invalidateScrollingChild() {
		super.invalidateScrollingChild()
		nested = nestedScrollingChildRef?.get()
	}

	/**
	 * Strict comparisons exclude the edges: for a view at screen left 0 and width 100, x 50
	 * matches but 0 and 100 do not. With no nested view the result is false, except that any
	 * cancel event counts as inside.
	 */
	private fun isInsideNestedView(event: MotionEvent): Boolean {
		synchronized(lockObj) {
			val eX = event.x
			val eY = event.y
			val position = intArrayOf(0, 0)
			nested?.getLocationOnScreen(position)
			val sLeft = position[0]
			val sTop = position[1]
			val sRight = sLeft + (nested?.width ?: 0)
			val sBottom = sTop + (nested?.height ?: 0)
			return nested != null && eX > sLeft && eX < sRight && eY > sTop && eY < sBottom
				|| event.action == MotionEvent.ACTION_CANCEL
		}
	}

	private fun setSwipesEnabled(isEnabled: Boolean) {
		synchronized(lockObj) { swipeEnabled = isEnabled }
	}

	private fun getSwipesEnabled(): Boolean {
		synchronized(lockObj) { return swipeEnabled }
	}


	override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
		synchronized(lockObj) {
			if (!useAlter) {
				val isInsideNestedView = isInsideNestedView(event)
				if (isInsideNestedView) {
					setSwipesEnabled(false)
					return false
				} else {
					setSwipesEnabled(super.onInterceptTouchEvent(parent, child, event))
					return getSwipesEnabled()
				}
			} else {
				return onInterceptTouchEventAlter(parent, child, event)
			}
		}
	}

	override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
		return if (useAlter) {
			onTouchEventAlter(parent, child, event)
		} else {
			if (getSwipesEnabled()) {
				super.onTouchEvent(parent, child, event)
			} else false
		}
	}

	// A down event inside the nested view is held back and handed to the sheet only
	// once the finger drags downward while the nested scroll view is already at its top.
	private fun onInterceptTouchEventAlter(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
		synchronized(lockObj) {
			if (!child.isShown) return false

			val isInsideNestedView = isInsideNestedView(event)

			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					pendingDownEvent?.recycle()
					pendingDownEvent = null

					if (isInsideNestedView) {
						pendingDownEvent = MotionEvent.obtainNoHistory(event)
						pendingDownEventPassed = false
						startedForEvent = true
						setSwipesEnabled(false)
						// Returning false leaves the down event with the nested view, so it can
						// start scrolling its content.
						return false
					}
				}

				MotionEvent.ACTION_MOVE -> {
					if (startedForEvent && pendingDownEvent != null && isInsideNestedView) {
						// A positive difference means the finger moved down; for example, a down
						// at y 100 and a move at y 130 give 30.
						if (event.y - pendingDownEvent!!.y > 0) {
							val nestedScrollView = nested as? NestedScrollView
							// canScrollVertically(-1) being false means the content is at its top,
							// so the pull should move the sheet.
							if (nestedScrollView != null && !nestedScrollView.canScrollVertically(-1)) {
								if (!pendingDownEventPassed) {
									// Replays the held-back down once per gesture, so the base
									// class sees the drag begin where the finger went down.
									super.onInterceptTouchEvent(parent, child, pendingDownEvent!!)
									pendingDownEventPassed = true
								}
								super.onInterceptTouchEvent(parent, child, event)
								setSwipesEnabled(true)
								// Intercepts whatever the base class returned for the move, and
								// enables swipes for the later touch and nested-scroll calls.
								return getSwipesEnabled()
							}
						}
					}
				}
			}


			// Down events outside the nested view and moves that do not qualify land here. Inside
			// the nested view the sheet stays out; outside it, the base class decides and
			// swipeEnabled keeps its answer.
			if (isInsideNestedView) {
				setSwipesEnabled(false)
				return false
			} else {
				setSwipesEnabled(super.onInterceptTouchEvent(parent, child, event))
				return getSwipesEnabled()
			}
		}
	}

	private fun onTouchEventAlter(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {

		val isInsideNestedView = isInsideNestedView(event)

		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				return super.onTouchEvent(parent, child, event)
			}
			MotionEvent.ACTION_MOVE -> {
				if (startedForEvent && pendingDownEvent != null && isInsideNestedView) {
					if (event.y - pendingDownEvent!!.y > 0) {
						val nestedScrollView = nested as? NestedScrollView
						if (nestedScrollView != null && !nestedScrollView.canScrollVertically(-1)) {
							if (!pendingDownEventPassed) {
								super.onTouchEvent(parent, child, pendingDownEvent!!)
								pendingDownEventPassed = true
							}
							return super.onTouchEvent(parent, child, event)
						}
					}
				}
				return if (getSwipesEnabled()) {
					super.onTouchEvent(parent, child, event)
				} else false
			}
			MotionEvent.ACTION_CANCEL,
			MotionEvent.ACTION_UP -> {
				// Up and cancel end the gesture, so the held-back copy and flags reset here, while
				// swipeEnabled stays as it is until the next intercept.
				startedForEvent = false
				pendingDownEvent?.recycle()
				pendingDownEvent = null
				pendingDownEventPassed = false

				return if (getSwipesEnabled()) {
					super.onTouchEvent(parent, child, event)
				} else false
			}
			else -> {
				return if (getSwipesEnabled()) {
					super.onTouchEvent(parent, child, event)
				} else false
			}
		}
	}

	override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
		return if (getSwipesEnabled()) {
			// A gesture that began inside the nested view never starts a nested scroll of the
			// sheet.
			if (!startedForEvent) {
				super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
			} else false
		} else false
	}

	override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
		return if (getSwipesEnabled()) {
			super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
		} else Unit
	}

	override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
		return if (getSwipesEnabled()) {
			super.onStopNestedScroll(coordinatorLayout, child, target, type)
		} else Unit
	}

	override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
		return if (getSwipesEnabled()) {
			super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
		} else false
	}
}
