/*
 * Gathers unrelated static helpers in one abstract class whose abstract members, at the end, are
 * left for subclasses. The restartable Compose functions follow one protocol: open a restart
 * group, fold each parameter's comparison into change bits, either run the body or skip to the
 * group end, then hand the returned scope a restarter holding the same arguments so the runtime
 * can call them again. Text hit-testing goes from getLineRangeInRect to getOffsetForRectInLine for
 * each line, which reads character edges through getCoefficient. The nested-scroll dispatchers
 * forward to whichever parent interface the parent implements, and dot supports fitPolynomial's
 * least-squares fit.
 */
package unnamed;

import kotlin.reflect.KFunction;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import coil3.compose.AsyncImagePainter;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlinx.serialization.json.JsonElement;

import ru.renritec.player.ui.timebar.common.api.Segment;
import ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitFragment;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.material3.internal.InputPhase;
import androidx.compose.ui.input.pointer.HistoricalChange;
import androidx.compose.ui.text.android.LayoutHelper;
import androidx.compose.ui.text.android.selection.SegmentFinder;
import androidx.tv.material3.CardScale;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.jvm.internal.Ref.ObjectRef;
import androidx.compose.material3.TextFieldColors;
import kotlinx.serialization.SerializationStrategy;
import kotlin.NoWhenBranchMatchedException;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParent3;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

public abstract class ComposeUtils {
	/**
	 * Builds one new ValueParameterImpl per element of the zipped list, owned by owner. Each copy
	 * keeps the source parameter's index, annotations, name, default-value flag, crossinline,
	 * noinline and source, but takes the paired type. With an empty input the result is an empty
	 * list.
	 */
	public static final ArrayList copyWithSubstitution(ArrayList parameters, Collection types, FunctionSignature owner) {
		types.getClass();
		parameters.size();
		types.size();
		ArrayList pairs = CollectionUtils.zip(parameters, (Iterable) types);
		int capacity = CollectionUtils2.collectionSizeOrDefault(pairs, 10);
		ArrayList result = new ArrayList<>(capacity);
		// Each zipped element is read with its first component as the new type and its second as
		// the parameter being copied.
		for (EventParam pair : (ArrayList<EventParam>) pairs) {
			SimpleType2 type = (SimpleType2) pair.component1();
			ValueParameterImpl parameter = (ValueParameterImpl) pair.component2();
			int index = parameter.index;
			TypeSet annotations = parameter.getAnnotations();
			ItemName name = parameter.getName();
			name.getClass();
			boolean declaresDefault = parameter.declaresDefaultValue();
			boolean crossinline = parameter.crossinline;
			boolean noinline = parameter.noinline;
			SimpleType2 varargType;
			// Only parameters that already carry a vararg element type get one in the copy. It is
			// the paired type run through the builtins' type substitutor resolved for owner.
			// Ordinary parameters get null, so their copies stay non-vararg.
			if (parameter.varargElementType != null) {
				int marker = ReflectionFactory.INIT;
				BuiltInsProvider builtIns = ClassIdLookup.resolveBuiltIns(owner);
				builtIns.getClass();
				varargType = builtIns.getTypeSubstitutor().substitute(type);
			} else {
				varargType = null;
			}
			SourceInfo source = parameter.getSource();
			source.getClass();
			// The second constructor argument is null for every copy, and owner becomes the
			// containing declaration of each new parameter.
			result.add(new ValueParameterImpl(owner, null, index, annotations, name, type, declaresDefault, crossinline,
					noinline, varargType, source));
		}
		return result;
	}

	/**
	 * Returns the sum of element-wise products over the length of the first array, so the second
	 * array must be at least that long or an ArrayIndexOutOfBoundsException follows. For example,
	 * {1,2}·{3,4} = 1·3 + 2·4 = 11. An empty first array yields 0.
	 */
	public static final float dot(float[] fArr, float[] fArr2) {
		int length = fArr.length;
		float f = 0.0f;
		for (int i = 0; i < length; i++) {
			f += fArr[i] * fArr2[i];
		}
		return f;
	}

	/**
	 * Reads the odd slot of the interleaved edge array built in getOffsetForRectInLine, which is
	 * the right edge of character i on a line that starts at i2. For example, i = 5 and i2 = 3
	 * give index (5 − 3)·2 + 1 = 5, the right edge of the line's third character.
	 */
	public static final float getCoefficient(int i, int i2, float[] fArr) {
		return fArr[((i - i2) * 2) + 1];
	}

	/**
	 * Walks up the class hierarchy until a superclass exposes a LazyClassScope as its static
	 * scope, and returns that scope. At each level it takes the first supertype that is not an
	 * error type and whose declaration is of kind CLASS or ENUM_CLASS; when there is none, the
	 * result is null. If that superclass's static scope is some other MemberScope, the search
	 * recurses from the superclass, so the recursion depth follows the inheritance depth.
	 */
	public static final LazyClassScope findContainingClass(ClassInfo descriptor) {
		descriptor.getClass();
		int marker = ReflectionFactory.INIT;
		Iterator iterator = descriptor.getDefaultType().getTypeConstructor().getSupertypes().iterator();
		LazyClassScope scope;
		ClassInfo superClass;
		while (true) {
			boolean hasNext = iterator.hasNext();
			// scope is reset to null on every pass, so after the loop it starts out null and only
			// the instanceof check below can set it.
			scope = null;
			if (!hasNext) {
				superClass = null;
				break;
			}
			SimpleType2 supertype = (SimpleType2) iterator.next();
			// Error types are skipped rather than ending the search, so a broken supertype does
			// not hide a valid superclass listed after it.
			if (Checks.isError(supertype)) {
				continue;
			}
			ControllerView classifier = supertype.getConstructor().getDeclarationDescriptor();
			// Interfaces and other kinds are passed over. The first class or enum class in
			// supertype order wins, so the order of the supertypes list decides the result.
			if (ClassIdLookup.isKind(classifier, ClassKind.CLASS) || ClassIdLookup.isKind(classifier, ClassKind.ENUM_CLASS)) {
				classifier.getClass();
				superClass = (ClassInfo) classifier;
				break;
			}
		}
		if (superClass == null) {
			return null;
		}
		// The static scope of that single superclass decides between returning a result and
		// recursing one level higher.
		MemberScope memberScope = superClass.getStaticScope();
		if (memberScope instanceof LazyClassScope) {
			scope = (LazyClassScope) memberScope;
		}
		if (scope == null) {
			return findContainingClass(superClass);
		}
		return scope;
	}

	/**
	 * Resolves radio-button colors from the theme tokens provided through
	 * SwitchThemeManagerKt.localTokens, so it must run during composition with a composer that can
	 * consume that local. The enabled flag picks between variants of the outer selection color,
	 * the border, the dot and the ring. The surface, the accent primary and the content secondary
	 * values are the same in both states.
	 */
	public static RadioButtonColors radioButtonColors(boolean enabled, Composer composer2) {
		// The trace start and the trace end are each guarded by isTraceInProgress, so the pair
		// stays balanced and nothing is recorded when no trace is running.
		if (ComposeTracer.isTraceInProgress()) {
			ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.radio.tokens.button.RadioButtonDefaults.getRadioButtonColors (RadioButtonDefaults.kt:41)");
		}
		LocalKey local = SwitchThemeManagerKt.localTokens;
		SwitchThemeTokens tokens = (SwitchThemeTokens) ((ComposerImpl) composer2).consume(local);
		long outer = enabled ? tokens.selection.active.primary : tokens.selection.inactive;
		ContainerPair container = tokens.container;
		ScheduleSet content = tokens.content;
		AccentTokens accent = tokens.accent;
		long surface = container.alpha.surface;
		// When enabled, the border takes the accent palette's disabled color; when disabled, it
		// takes the content palette's disabled color.
		long border = enabled ? accent.colors.disabled : content.colors.disabled;
		long accentPrimary = accent.colors.primary;
		ColorSet colors;
		long dotColor;
		// Both branches read content.colors; only the dot color depends on enabled, primary versus
		// disabled.
		if (enabled) {
			colors = content.colors;
			dotColor = colors.primary;
		} else {
			colors = content.colors;
			dotColor = colors.disabled;
		}
		long ringColor = enabled ? colors.secondary : colors.disabled;
		long secondary = colors.secondary;
		RadioOuterColors outerColors = new RadioOuterColors(outer, surface, border, accentPrimary);
		RadioInnerColors innerColors = new RadioInnerColors(dotColor, ringColor, secondary);
		RadioButtonColors result = new RadioButtonColors(outerColors, innerColors);
		if (ComposeTracer.isTraceInProgress()) {
			ComposeTracer.traceEventEnd();
		}
		return result;
	}

	/**
	 * Builds the default radio-button sizes. The outer part gets a 1.0 border width, the default
	 * padding and the corner radius from SizeConstants2. The inner part gets the icon size
	 * followed by the same corner and padding values, which the assignments inside the call
	 * capture.
	 */
	public static RadioButtonSizes createDefaultBorder() {
		float padding;
		float corner;
		return new RadioButtonSizes(new RadioOuterSizes(new BorderWidth(1.0F), new OuterPadding(padding = SizeConstants2.paddingDefault),
				new CornerSize(corner = SizeConstants2.cornerRadius)), new RadioInnerSizes(SizeConstants2.iconSize, corner, padding));
	}

	/**
	 * Finds the text range covered by a rectangle. It returns {start, end} snapped to segment
	 * boundaries, or null when no segment on any covered line passes inclusionTest. Granularity 1
	 * uses a word-boundary finder built from the layout's text; any other value uses a
	 * per-character finder, which is paint-based on API 29 and later and text-only below that. The
	 * start is searched downward from the rectangle's top line and the end upward from its bottom
	 * line, with getOffsetForRectInLine doing the work for each line.
	 */
	public static final int[] getLineRangeInRect(TextLayoutWrapper textLayout, Layout layout, LayoutHelper layoutHelper, RectF rectF, int granularity, DispatchLambda4 inclusionTest) {
		SegmentFinder segmentFinder;
		if (granularity == 1) {
			segmentFinder = new TypedHolder(textLayout.layout.getText(), textLayout.getWordBoundary(), (byte) 19);
		} else {
			CharSequence text = textLayout.layout.getText();
			TextPaint paint = textLayout.textPaint;
			if (Build.VERSION.SDK_INT >= 29) {
				segmentFinder = new PaintSegmentFinder(text, paint);
			} else {
				segmentFinder = new TextSegmentFinder(text);
			}
		}
		// getLineForVertical returns the line whose band contains y. If the top edge lies below
		// that line's bottom, the first candidate is the next line, and when there is no next line
		// nothing can match.
		int lineForVertical = layout.getLineForVertical((int) rectF.top);
		if (rectF.top > textLayout.getLineBottom(lineForVertical)) {
			lineForVertical++;
			if (lineForVertical >= textLayout.lineCount) {
				return null;
			}
		}
		// For the bottom edge, only a rectangle ending above the first line's top is rejected; a
		// bottom edge below the last line simply maps to the last line.
		int lineForVertical2 = layout.getLineForVertical((int) rectF.bottom);
		if (lineForVertical2 == 0 && rectF.bottom < textLayout.getLineTop(0)) {
			return null;
		}
		int startOffset = getOffsetForRectInLine(textLayout, layout, layoutHelper, lineForVertical, rectF, segmentFinder, inclusionTest, true);
		// Lines that yield no start offset are skipped downward, but never past the bottom line,
		// so the start line never ends up below the end line.
		while (startOffset == -1 && lineForVertical < lineForVertical2) {
			lineForVertical++;
			startOffset = getOffsetForRectInLine(textLayout, layout, layoutHelper, lineForVertical, rectF, segmentFinder, inclusionTest, true);
		}
		if (startOffset != -1) {
			// The end search moves upward from the bottom line and stops at the start line. If
			// every line in that span returns −1, the method returns null.
			int endOffset = getOffsetForRectInLine(textLayout, layout, layoutHelper, lineForVertical2, rectF, segmentFinder, inclusionTest, false);
			while (endOffset == -1 && lineForVertical < lineForVertical2) {
				lineForVertical2--;
				endOffset = getOffsetForRectInLine(textLayout, layout, layoutHelper, lineForVertical2, rectF, segmentFinder, inclusionTest, false);
			}
			if (endOffset != -1) {
				// startOffset is a segment start and endOffset is an exclusive segment end. Asking
				// for the previous start boundary of start + 1 and the next end boundary of end −
				// 1 maps offsets that already sit on boundaries to themselves; for example, a word
				// spanning 4..9 yields {4, 9}.
				return new int[]{segmentFinder.previousStartBoundary(startOffset + 1), segmentFinder.nextEndBoundary(endOffset - 1)};
			}
		}
		return null;
	}

	/**
	 * For one line, returns the start offset of the first segment (forward) or the exclusive end
	 * offset of the last segment (backward) whose box passes inclusionTest against rectF, or −1.
	 * It fills an array with each character's left and right x and splits the line into bidi runs.
	 * It visits the runs in index order, reversed when not forward. Within the first run that
	 * overlaps the rectangle horizontally, it walks segment by segment, starting from the
	 * character at the rectangle's edge.
	 */
	public static final int getOffsetForRectInLine(TextLayoutWrapper textLayout, Layout layout, LayoutHelper layoutHelper, int line, RectF rectF, SegmentFinder segmentFinder, DispatchLambda4 inclusionTest, boolean forward) {
		int lineTop = layout.getLineTop(line);
		int lineBottom = layout.getLineBottom(line);
		int lineStart = layout.getLineStart(line);
		int lineEnd = layout.getLineEnd(line);
		// An empty line, where start equals end, has no characters to test and falls through to
		// −1.
		if (lineStart != lineEnd) {
			// The edges are interleaved: character k of the line stores its left x at 2k and its
			// right x at 2k + 1, so a 5-character line needs 10 floats.
			int size = (lineEnd - lineStart) * 2;
			float[] fArr = new float[size];
			Layout sourceLayout = textLayout.layout;
			int offset = sourceLayout.getLineStart(line);
			int lineEndOffset = textLayout.getLineEnd(line);
			// The array is sized from layout but filled up to textLayout's line end. If textLayout
			// reports a longer line, the fill would run past the array, so that case is rejected
			// first with an IllegalArgumentException.
			if (size < (lineEndOffset - offset) * 2) {
				ErrorThrower.throwIllegalArgument("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
			}
			LineOffsetCache positionCache = new LineOffsetCache(textLayout);
			int ltrParagraph;
			// Paragraph direction 1 marks a left-to-right paragraph. Together with each
			// character's own direction, it decides which cursor position gives the left edge and
			// which gives the right.
			if (sourceLayout.getParagraphDirection(line) == 1) {
				ltrParagraph = 1;
			} else {
				ltrParagraph = 0;
			}
			int index = 0;
			for (; offset < lineEndOffset; offset++) {
				boolean rtlCharAt = sourceLayout.isRtlCharAt(offset);
				float left;
				float right;
				// In a left-to-right paragraph, a left-to-right character's left edge is the
				// cursor at its own offset and its right edge is the cursor after it. For a
				// right-to-left character the roles swap. The right-to-left paragraph branches
				// mirror this. The last flag passed to getCursorOffset is true exactly when the
				// character's direction matches the paragraph's.
				if (ltrParagraph != 0 && !rtlCharAt) {
					left = positionCache.getCursorOffset(offset, false, false, true);
					right = positionCache.getCursorOffset(offset + 1, true, true, true);
				} else if (ltrParagraph != 0 && rtlCharAt) {
					right = positionCache.getCursorOffset(offset, false, false, false);
					left = positionCache.getCursorOffset(offset + 1, true, true, false);
				} else if (rtlCharAt) {
					right = positionCache.getCursorOffset(offset, false, false, true);
					left = positionCache.getCursorOffset(offset + 1, true, true, true);
				} else {
					left = positionCache.getCursorOffset(offset, false, false, false);
					right = positionCache.getCursorOffset(offset + 1, true, true, false);
				}
				fArr[index] = left;
				fArr[index + 1] = right;
				index += 2;
			}
			// The runs come from layoutHelper's own layout. The Bidi for the line's paragraph is
			// narrowed to the line using offsets relative to the paragraph start, and each run is
			// shifted back to text offsets by adding runLineStart.
			Layout helperLayout = (Layout) layoutHelper.layout;
			int runLineStart = helperLayout.getLineStart(line);
			int runLineEnd = helperLayout.getLineEnd(line);
			int paragraph = layoutHelper.getParagraphForOffset(runLineStart, false);
			int paragraphStart = layoutHelper.getParagraphStart(paragraph);
			Bidi bidi = layoutHelper.analyzeBidi(paragraph);
			Bidi lineBidi;
			BidiRun[] runs;
			if (bidi != null && (lineBidi = bidi.createLineBidi(runLineStart - paragraphStart, runLineEnd - paragraphStart)) != null) {
				int runCount = lineBidi.getRunCount();
				runs = new BidiRun[runCount];
				for (int i = 0; i < runCount; i++) {
					// An odd embedding level marks a right-to-left run: levels 1 and 3 are RTL,
					// levels 0 and 2 are LTR.
					runs[i] = new BidiRun(lineBidi.getRunStart(i) + runLineStart, lineBidi.getRunLimit(i) + runLineStart,
							lineBidi.getRunLevel(i) % 2 == 1);
				}
			} else {
				// Without Bidi data, the whole line is a single run whose direction is that of its
				// first character.
				runs = new BidiRun[]{new BidiRun(runLineStart, runLineEnd, helperLayout.isRtlCharAt(runLineStart))};
			}
			IntStepRange range;
			// Forward visits runs 0..n−1 and backward visits n−1..0. The guard below skips the
			// loop when the range is empty.
			if (forward) {
				range = new IntSpan(0, runs.length - 1, 1);
			} else {
				int last = runs.length - 1;
				range = new IntStepRange(last, 0, -1);
			}
			// The first index, last index and step are copied out of the range, so the loop can
			// advance by ±1 and stop when it reaches lastIndex.
			int runIndex = range.first;
			int lastIndex = range.last;
			int step = range.step;
			if (step > 0 && runIndex <= lastIndex || step < 0 && lastIndex <= runIndex) {
				while (true) {
					BidiRun run = runs[runIndex];
					boolean rtl = run.isRtl;
					int runStart = run.start;
					int runEnd = run.end;
					float runLeft;
					// A run's horizontal extent comes from its outer characters. For LTR it is the
					// left edge of the first character and the right edge of the last. For RTL it
					// is the left edge of the last character and the right edge of the first,
					// because RTL characters advance leftward.
					if (rtl) {
						runLeft = fArr[(runEnd - 1 - lineStart) * 2];
					} else {
						runLeft = fArr[(runStart - lineStart) * 2];
					}
					float runRight;
					if (rtl) {
						runRight = getCoefficient(runStart, lineStart, fArr);
					} else {
						runRight = getCoefficient(runEnd - 1, lineStart, fArr);
					}
					float left = rectF.left;
					search: {
						if (forward) {
							// A run lying entirely left of rectF.left or right of rectF.right is
							// skipped. Otherwise, a candidate character where the rectangle begins
							// is chosen.
							if (runRight >= left) {
								float right = rectF.right;
								if (runLeft <= right) {
									int candidate;
									// If the rectangle begins before the run's reading-order start
									// (the left edge for LTR, the right edge for RTL), the run's
									// first character is the candidate and no search is needed.
									if (!rtl && left <= runLeft || rtl && right >= runRight) {
										candidate = runStart;
									} else {
										// binary search for the first character overlapping the rect
										int high = runEnd;
										int low = runStart;
										// Bisection keeps low as the last character whose left
										// edge is not past rectF.left. Example: LTR lefts 0, 10,
										// 20, 30, 40 with rectF.left 25. Middle 2 (20) sets low to
										// 2, middle 3 (30) sets high to 3, so character 2,
										// spanning 20–30, is chosen. For RTL the answer is high.
										while (high - low > 1) {
											int middle = (high + low) / 2;
											float position = fArr[(middle - lineStart) * 2];
											if (!rtl && position > rectF.left || rtl && position < rectF.right) {
												high = middle;
												continue;
											}
											low = middle;
										}
										candidate = rtl ? high : low;
									}
									// The candidate is widened to its whole segment: first the
									// next end boundary after it, then that segment's start. An
									// end of −1 means no segment follows, and the run yields
									// nothing.
									int segmentEnd = segmentFinder.nextEndBoundary(candidate);
									if (segmentEnd != -1) {
										int segmentStart = segmentFinder.previousStartBoundary(segmentEnd);
										// The segment is clipped to the run, so a word that
										// crosses a bidi run boundary is tested only for the part
										// inside this run.
										if (segmentStart < runEnd) {
											if (segmentStart >= runStart) {
												runStart = segmentStart;
											}
											if (segmentEnd > runEnd) {
												segmentEnd = runEnd;
											}
											// The test box spans the full line height and the
											// segment's horizontal extent. From here on, runStart
											// is reused as the current segment's start, and it is
											// what the method returns on success.
											RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
											while (true) {
												segmentRect.left = rtl ? fArr[(segmentEnd - 1 - lineStart) * 2] : fArr[(runStart - lineStart) * 2];
												float segmentRight;
												if (rtl) {
													segmentRight = getCoefficient(runStart, lineStart, fArr);
												} else {
													// The LTR branch decrements segmentEnd to read the
													// right edge of the segment's last character.
													// segmentEnd is recomputed from the next boundary
													// before it is read again.
													segmentEnd--;
													segmentRight = getCoefficient(segmentEnd, lineStart, fArr);
												}
												segmentRect.right = segmentRight;
												// inclusionTest receives the segment box and the
												// query rectangle. On true, the labelled break keeps
												// runStart as the answer.
												if ((Boolean) inclusionTest.invoke(segmentRect, rectF)) {
													break search;
												}
												// Otherwise the scan moves to the next segment
												// start. It stops at the run's end, and the run then
												// yields −1.
												runStart = segmentFinder.nextStartBoundary(runStart);
												if (runStart == -1 || runStart >= runEnd) {
													break;
												}
												// The next segment's end is clipped to the run in
												// the same way as the first segment's end.
												segmentEnd = segmentFinder.nextEndBoundary(runStart);
												if (segmentEnd > runEnd) {
													segmentEnd = runEnd;
												}
											}
										}
									}
								}
							}
							// Reached when no segment in this run passed or the run does not
							// overlap the rectangle. The run contributes −1, and the outer loop
							// moves to the next run.
							runStart = -1;
						} else {
							searchBackward: {
								if (runRight >= left) {
									float right = rectF.right;
									if (runLeft <= right) {
										int candidate;
										// Mirror of the forward case: if the rectangle extends
										// past the run's reading-order end, the run's last
										// character is the candidate.
										if (!rtl && right >= runRight || rtl && left <= runLeft) {
											candidate = runEnd - 1;
										} else {
											// binary search for the last character overlapping the rect
											int high = runEnd;
											int low = runStart;
											// The same bisection, keyed on the rectangle's other
											// side. For LTR it keeps the last character whose left
											// edge is not beyond rectF.right; for RTL the answer
											// is high.
											while (high - low > 1) {
												int middle = (high + low) / 2;
												float position = fArr[(middle - lineStart) * 2];
												if (!rtl && position > rectF.right || rtl && position < rectF.left) {
													high = middle;
													continue;
												}
												low = middle;
											}
											candidate = rtl ? high : low;
										}
										// The segment holding the candidate is found by taking the
										// previous start boundary of candidate + 1, so a candidate
										// that begins a segment picks that segment, and then its
										// next end boundary. From here on, runEnd is reused as the
										// current segment's exclusive end.
										int segmentStart = segmentFinder.previousStartBoundary(candidate + 1);
										if (segmentStart != -1) {
											int segmentEnd = segmentFinder.nextEndBoundary(segmentStart);
											// A segment ending at or before runStart lies wholly
											// outside the run and yields nothing.
											if (segmentEnd > runStart) {
												if (segmentStart < runStart) {
													segmentStart = runStart;
												}
												if (segmentEnd <= runEnd) {
													runEnd = segmentEnd;
												}
												RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
												while (true) {
													segmentRect.left = rtl ? fArr[(runEnd - 1 - lineStart) * 2]
															: fArr[(segmentStart - lineStart) * 2];
													segmentRect.right = rtl ? getCoefficient(segmentStart, lineStart, fArr) : getCoefficient(runEnd - 1, lineStart, fArr);
													if ((Boolean) inclusionTest.invoke(segmentRect, rectF)) {
														break searchBackward;
													}
													// On failure, the scan steps back to the previous
													// segment end and stops once it reaches the run's
													// start.
													runEnd = segmentFinder.previousEndBoundary(runEnd);
													if (runEnd == -1 || runEnd <= runStart) {
														break;
													}
													segmentStart = segmentFinder.previousStartBoundary(runEnd);
													if (segmentStart < runStart) {
														segmentStart = runStart;
													}
												}
											}
										}
									}
								}
								// No segment matched, so runEnd becomes −1. It is copied into
								// runStart below so that the shared return check sees −1 in either
								// direction.
								runEnd = -1;
							}
							runStart = runEnd;
						}
					}
					// A non-negative answer from the current run ends the search, and runs later
					// in visiting order are never examined.
					if (runStart >= 0) {
						return runStart;
					}
					// After the last run in visiting order, the line yields −1.
					if (runIndex == lastIndex) {
						return -1;
					}
					runIndex += step;
				}
			}
		}
		return -1;
	}

	/**
	 * Creates a new safe-mode exit fragment and passes it, through T, a bundle holding needLogout
	 * under the key IS_NEED_LOGOUT_KEY. Whatever reads the flag must use that same key.
	 */
	public static SafeModeExitFragment createSafeModeExitFragment(boolean needLogout) {
		SafeModeExitFragment safeModeExitFragment = new SafeModeExitFragment();
		EventParam[] eventParamArr = new EventParam[1];
		Boolean value = needLogout;
		eventParamArr[0] = new EventParam("IS_NEED_LOGOUT_KEY", value);
		safeModeExitFragment.T(UiHelpers.bundleOf(eventParamArr));
		return safeModeExitFragment;
	}

	/**
	 * Forwards a nested fling to the parent and returns its answer about consumption. A parent
	 * compiled against an older ViewParent that lacks this method raises AbstractMethodError,
	 * which is treated as not consumed.
	 */
	public static boolean dispatchNestedFling(ViewParent viewParent, ViewGroup viewGroup, float f, float f2, boolean z) {
		try {
			return viewParent.onNestedFling(viewGroup, f, f2, z);
		} catch (AbstractMethodError unused) {
			Objects.toString(viewParent);
			return false;
		}
	}

	/**
	 * Same pattern for the pre-fling callback: the parent's answer is returned, and an
	 * AbstractMethodError from a parent lacking the method yields false.
	 */
	public static boolean dispatchNestedPreFling(ViewParent viewParent, ViewGroup viewGroup, float f, float f2) {
		try {
			return viewParent.onNestedPreFling(viewGroup, f, f2);
		} catch (AbstractMethodError unused) {
			Objects.toString(viewParent);
			return false;
		}
	}

	/**
	 * Parents implementing NestedScrollingParent2 receive the scroll type i3 and fill iArr with
	 * what they consumed. Other parents are called only for type 0 (touch). For any other type
	 * nothing is dispatched, and iArr keeps whatever the caller put there.
	 */
	public static void dispatchNestedPreScroll(ViewParent viewParent, ViewGroup viewGroup, int i, int i2, int[] iArr, int i3) {
		if (viewParent instanceof NestedScrollingParent2) {
			((NestedScrollingParent2) viewParent).onNestedPreScroll(viewGroup, i, i2, iArr, i3);
			return;
		}
		if (i3 == 0) {
			// An AbstractMethodError from a parent lacking the platform method is swallowed, which
			// leaves iArr unchanged, meaning nothing consumed.
			try {
				viewParent.onNestedPreScroll(viewGroup, i, i2, iArr);
			} catch (AbstractMethodError unused) {
				Objects.toString(viewParent);
			}
		}
	}

	/**
	 * NestedScrollingParent3 parents report what they consume through iArr themselves. For older
	 * parents, the third and fourth arguments are added to iArr[0] and iArr[1] before delegating,
	 * so the caller treats those distances as consumed. iArr must therefore have at least two
	 * elements.
	 */
	public static void dispatchNestedScroll(ViewParent viewParent, ViewGroup viewGroup, int i, int i2, int i3, int i4, int i5, int[] iArr) {
		if (viewParent instanceof NestedScrollingParent3) {
			((NestedScrollingParent3) viewParent).onNestedScroll(viewGroup, i, i2, i3, i4, i5, iArr);
			return;
		}
		// This update happens before the interface check, so parents that are only
		// NestedScrollingParent2, and parents that are neither, both see iArr already incremented.
		iArr[0] += i3;
		iArr[1] += i4;
		if (viewParent instanceof NestedScrollingParent2) {
			((NestedScrollingParent2) viewParent).onNestedScroll(viewGroup, i, i2, i3, i4, i5);
			return;
		}
		// Parents that have only the platform callback receive type-0 scrolls; other types are
		// dropped after iArr was updated.
		if (i5 == 0) {
			try {
				viewParent.onNestedScroll(viewGroup, i, i2, i3, i4);
			} catch (AbstractMethodError unused) {
				Objects.toString(viewParent);
			}
		}
	}

	/**
	 * Emits a full-width column holding str as gray medium 11sp text, a 12 spacer, and then a
	 * rounded box with str2 centered in it. z selects the larger variant: height 29 instead of 26,
	 * width 234 instead of 228, a white background instead of dark gray, and black text at weight
	 * 600 instead of white text at 400.
	 */
	public static final void TariffActionAndExtra(Modifier combinable, String str, boolean z, String str2, Composer composer2, int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-1425932801);
		// Slot 0 is ORed with 6 instead of comparing combinable, so the modifier never triggers
		// work, and the body builds from Modifier.Companion. Slots 1–3 get 2 for unchanged or 4
		// for changed, shifted three bits per slot: str 16/32, z 128/256, str2 1024/2048.
		int dirty = i | 6 | (composerImpl.changed(str) ? 32 : 16) | (composerImpl.changed(z) ? 256 : 128) | (composerImpl.changed(str2) ? 2048 : 1024);
		Modifier resultModifier;
		// Mask 0x493 keeps bit 0 and the "unchanged" bit of slots 0–3. It equals 1170 only when
		// every slot reports unchanged, and only then may shouldExecute skip the body; bit 0 is
		// passed separately.
		if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.view.ActionAndExtra (TariffItem.kt:237)");
			}
			Modifier modifier2 = Modifier.Companion;
			Modifier fullWidth = SizeKt.fillMaxWidth(modifier2, 1.0F);
			MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
			int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
			CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fullWidth);
			ComposeUiNode.Companion.getClass();
			Function0 constructor = ComposeUiNode.Companion.getConstructor();
			// Node emission follows a fixed order: start the reusable node, create it when
			// inserting or reuse the existing one, then set the measure policy, the composition
			// locals, the composite key hash and the modifier. The hash is written only on insert
			// or when it differs from the remembered one.
			composerImpl.startReusableNode();
			if (composerImpl.getInserting()) {
				composerImpl.createNode(constructor);
			} else {
				composerImpl.useNode();
			}
			Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
			AnimationSpecs2.updateNode(composerImpl, setMeasurePolicy, columnPolicy);
			Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
			AnimationSpecs2.updateNode(composerImpl, setLocals, locals);
			Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
				AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
			}
			Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
			AnimationSpecs2.updateNode(composerImpl, setModifier, materialized);
			FontFamily fontFamily = FontFamily.Companion.getDefault();
			FontWeight fontWeight = FontWeight.Companion.getMedium();
			long fontSize = TextUnitKt.getSp(11);
			long lineHeight = TextUnitKt.getSp(16);
			long letterSpacing = TextUnitKt.getEm(0.025);
			// str's change bits move from slot 1 down to slot 0 (dirty >> 3 & 0xe) because str is
			// the text call's first parameter; the other flag words are fixed.
			TextComposables.text(str, null, ColorPrimary.gray, fontSize, fontWeight, fontFamily, letterSpacing, null, lineHeight, 2, false, 2, 0, null, composerImpl, dirty >> 3 & 0xe | 0x6186000, 25008,
					239146);
			VerticalSpacersKt.verticalSpacer(12.0F, null, composerImpl, 6);
			// The box modifier chains a height of 29 or 26, a further step with 29, a width of 234
			// or 228, and then a background of white or dark gray with 6-radius rounded corners,
			// all chosen by z.
			Modifier boxModifier = EnumEntriesFactory.background(SizeModifiers.width(androidx.compose.foundation.layout.b.f(SizeModifiers.height(modifier2,
					z ? 29.0F : 26.0F), 29.0F), z ? 234.0F : 228.0F), z ? ColorPrimary.white : ColorPrimary.darkGray, DpUtils.roundedCorners(6.0F));
			MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
			int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
			CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
			Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
			composerImpl.startReusableNode();
			if (composerImpl.getInserting()) {
				composerImpl.createNode(constructor);
			} else {
				composerImpl.useNode();
			}
			AnimationSpecs2.updateNode(composerImpl, setMeasurePolicy, boxPolicy);
			AnimationSpecs2.updateNode(composerImpl, setLocals, boxLocals);
			if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
				AnimationSpecs2.setCompositeHash(composerImpl, boxKeyHash, setKeyHash);
			}
			AnimationSpecs2.updateNode(composerImpl, setModifier, boxMaterialized);
			Modifier centered = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier2, Alignment.Companion.getCenter());
			long extraFontSize = TextUnitKt.getSp(11);
			long extraLineHeight = TextUnitKt.getSp(16);
			FontWeight extraWeight = new FontWeight(z ? 600 : 400);
			TextComposables.text(str2, centered, z ? ColorPrimary.black : ColorPrimary.white, extraFontSize, extraWeight, fontFamily, 0L, null, extraLineHeight, 0, false, 2, 0, null, composerImpl, dirty >> 9 & 0xe | 0x6000,
					24624, 243496);
			// Closes the nested nodes. The boolean result decides whether the trace section opened
			// above is ended.
			if (StringBuilders.endNodeAndCheckTrace(composerImpl, true, true)) {
				ComposeTracer.traceEventEnd();
			}
			// resultModifier is what the restarter passes back: Modifier.Companion after a run,
			// the caller's combinable after a skip.
			resultModifier = modifier2;
		} else {
			composerImpl.skipToGroupEnd();
			resultModifier = combinable;
		}
		// endRestartGroup returns null when nothing recorded in the group can invalidate it.
		// Otherwise the restarter lets the runtime recompose just this function with the captured
		// arguments.
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new ComposableRestarter(resultModifier, str, z, str2, i));
		}
	}

	/**
	 * Tells the parent that view, as the child, accepted a nested scroll targeting viewGroup.
	 * Type-aware parents receive every type, older parents only type 0, and an AbstractMethodError
	 * from parents lacking the method is ignored.
	 */
	public static void dispatchNestedScrollAccepted(ViewParent viewParent, View view, ViewGroup viewGroup, int i, int i2) {
		if (viewParent instanceof NestedScrollingParent2) {
			((NestedScrollingParent2) viewParent).onNestedScrollAccepted(view, viewGroup, i, i2);
			return;
		}
		if (i2 == 0) {
			try {
				viewParent.onNestedScrollAccepted(view, viewGroup, i);
			} catch (AbstractMethodError unused) {
				Objects.toString(viewParent);
			}
		}
	}

	/**
	 * Emits a column with one gray medium 11sp text per element of benefits, in iteration order;
	 * an empty list yields an empty column. Only benefits is compared, in slot 1, while the
	 * modifier slot is forced with 6 as in TariffActionAndExtra.
	 */
	public static final void TariffBenefits(int i, Composer composer2, ReadOnlyList benefits, Modifier combinable) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-931444126);
		int dirty = i | 6 | (composerImpl.changed(benefits) ? 32 : 16);
		Modifier resultModifier;
		if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.view.Benefits (TariffItem.kt:211)");
			}
			MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
			int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
			CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
			Modifier modifier2 = Modifier.Companion;
			Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier2);
			ComposeUiNode.Companion.getClass();
			Function0 constructor = ComposeUiNode.Companion.getConstructor();
			composerImpl.startReusableNode();
			if (composerImpl.getInserting()) {
				composerImpl.createNode(constructor);
			} else {
				composerImpl.useNode();
			}
			AnimationSpecs2.updateNode(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
			AnimationSpecs2.updateNode(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
			Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
				AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
			}
			AnimationSpecs2.updateNode(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
			// The loop sits inside its own replace group, so a change in the number of texts stays
			// confined to that group.
			composerImpl.startReplaceGroup(899062196);
			for (Benefit benefit : (Iterable<Benefit>) benefits) {
				String str = benefit.text;
				FontFamily fontFamily = FontFamily.Companion.getDefault();
				FontWeight fontWeight = FontWeight.Companion.getMedium();
				long fontSize = TextUnitKt.getSp(11);
				long lineHeight = TextUnitKt.getSp(16);
				long letterSpacing = TextUnitKt.getEm(0.025);
				TextComposables.text(str, null, ColorPrimary.gray, fontSize, fontWeight, fontFamily, letterSpacing, null, lineHeight, 2, false, 2, 0, null, composerImpl, 102260736, 25008, 239146);
			}
			if (StringBuilders.endNodeAndCheckTrace(composerImpl, false, true)) {
				ComposeTracer.traceEventEnd();
			}
			resultModifier = modifier2;
		} else {
			composerImpl.skipToGroupEnd();
			resultModifier = combinable;
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new BenefitsRestarter(resultModifier, benefits, i));
		}
	}

	/**
	 * Asks the parent whether it accepts a nested scroll. Type-aware parents decide for every
	 * type, older parents only for type 0. Any other type, or an AbstractMethodError, yields
	 * false, meaning this parent does not take part.
	 */
	public static boolean dispatchStartNestedScroll(ViewParent viewParent, View view, ViewGroup viewGroup, int i, int i2) {
		if (viewParent instanceof NestedScrollingParent2) {
			return ((NestedScrollingParent2) viewParent).onStartNestedScroll(view, viewGroup, i, i2);
		}
		if (i2 == 0) {
			try {
				return viewParent.onStartNestedScroll(view, viewGroup, i);
			} catch (AbstractMethodError unused) {
				Objects.toString(viewParent);
				return false;
			}
		}
		return false;
	}

	/**
	 * Lays out a text field's decorations around innerTextField: label, placeholder, leading and
	 * trailing icons, and container. Their colors and visibility are driven by a transition over
	 * the input phase. The phase is Focused while interactionSource reports focus; otherwise it is
	 * UnfocusedEmpty for empty text and UnfocusedNotEmpty for the rest. Float animations for label
	 * progress, placeholder alpha and prefix/suffix alpha, plus two color animations, run off that
	 * transition before DecorationLayout.layout receives the wrapped slots.
	 */
	public static final void CommonDecorationBox(CharSequence charSequence, SuspendFunction2 innerTextField, TextFieldKind type, LabelLambda label,
			SuspendFunction2 placeholder, SuspendFunction2 leadingIcon, SuspendFunction2 trailingIcon, boolean z,
			InteractionSource interactionSource, PaddingSpec contentPadding, TextFieldColors colors, ComposableLambda container, Composer composer2, int i, int i2) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(546805032);
		int dirty;
		// A slot already set in i is taken as given; only slots that are still 0 are compared
		// here. Several slots compare literal values (0, null, true, false) that are constants in
		// this body rather than parameters.
		if ((i & 6) == 0) {
			dirty = (composerImpl.changed(0) ? 4 : 2) | i;
		} else {
			dirty = i;
		}
		int changedFlag = 32;
		if ((i & 0x30) == 0) {
			dirty |= composerImpl.changedInstance(charSequence) ? 32 : 16;
		}
		int unchangedFlag3 = 128;
		if ((i & 0x180) == 0) {
			dirty |= composerImpl.changedInstance(innerTextField) ? 256 : 128;
		}
		int unchangedFlag4 = 1024;
		if ((i & 0xc00) == 0) {
			dirty |= composerImpl.changed(type) ? 2048 : 1024;
		}
		int unchangedFlag5 = 8192;
		if ((i & 0x6000) == 0) {
			dirty |= composerImpl.changedInstance(label) ? 16384 : 8192;
		}
		int unchangedFlag6 = 65536;
		if ((i & 0x30000) == 0) {
			dirty |= composerImpl.changedInstance(placeholder) ? 131072 : 65536;
		}
		int unchangedFlag7 = 524288;
		if ((i & 0x180000) == 0) {
			dirty |= composerImpl.changedInstance(leadingIcon) ? 1048576 : 524288;
		}
		int unchangedFlag8 = 4194304;
		if ((i & 0xc00000) == 0) {
			dirty |= composerImpl.changedInstance(trailingIcon) ? 8388608 : 4194304;
		}
		if ((i & 0x6000000) == 0) {
			dirty |= composerImpl.changedInstance(null) ? 67108864 : 33554432;
		}
		int dirtyAll = (i & 0x30000000) == 0 ? dirty | (composerImpl.changedInstance(null) ? 536870912 : 268435456) : dirty;
		int dirty1;
		if ((i2 & 6) == 0) {
			dirty1 = i2 | (composerImpl.changedInstance(null) ? 4 : 2);
		} else {
			dirty1 = i2;
		}
		if ((i2 & 0x30) == 0) {
			dirty1 |= !composerImpl.changed(true) ? 16 : changedFlag;
		}
		if ((i2 & 0x180) == 0) {
			dirty1 |= composerImpl.changed(z) ? 256 : unchangedFlag3;
		}
		if ((i2 & 0xc00) == 0) {
			dirty1 |= composerImpl.changed(false) ? 2048 : unchangedFlag4;
		}
		if ((i2 & 0x6000) == 0) {
			dirty1 |= composerImpl.changed(interactionSource) ? 16384 : unchangedFlag5;
		}
		if ((i2 & 0x30000) == 0) {
			dirty1 |= composerImpl.changed(contentPadding) ? 131072 : unchangedFlag6;
		}
		if ((i2 & 0x180000) == 0) {
			dirty1 |= composerImpl.changed(colors) ? 1048576 : unchangedFlag7;
		}
		int dirty1All = (i2 & 0xc00000) == 0 ? dirty1 | (composerImpl.changedInstance(container) ? 8388608 : unchangedFlag8) : dirty1;
		// The body is skipped only when both flag words report every tracked slot unchanged:
		// 0x12492493 against 306783378 covers the first word's ten slots, and 0x492493 against
		// 4793490 covers the second word's eight.
		if (composerImpl.shouldExecute((dirtyAll & 0x12492493) != 306783378 || (dirty1All & 0x492493) != 4793490, dirtyAll & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.CommonDecorationBox (TextFieldImpl.kt:98)");
			}
			// collectIsFocused turns interactionSource's interactions into a State, and reading
			// its value here subscribes this group to focus changes.
			boolean focused = (Boolean) InteractionStates.collectIsFocused(interactionSource, composerImpl, dirty1All >> 12 & 0xe).getValue();
			InputPhase unfocusedNotEmpty = InputPhase.UnfocusedNotEmpty;
			InputPhase unfocusedEmpty = InputPhase.UnfocusedEmpty;
			InputPhase focusedPhase = InputPhase.Focused;
			// Focus takes precedence over content: a focused empty field is Focused, not
			// UnfocusedEmpty.
			InputPhase inputPhase = focused ? focusedPhase : charSequence.length() == 0 ? unfocusedEmpty : unfocusedNotEmpty;
			long labelColor;
			// The enabled flag is checked before focus, so a disabled field keeps the disabled
			// label color even while focused.
			if (!z) {
				labelColor = colors.disabledLabelColor;
			} else if (focused) {
				labelColor = colors.focusedLabelColor;
			} else {
				labelColor = colors.unfocusedLabelColor;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
			}
			TypographySet typography = (TypographySet) composerImpl.consume(TypographyLocals.localTypography);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			TextStyle largeStyle = typography.bodyLarge;
			TextStyle smallStyle = typography.bodySmall;
			long largeColor = largeStyle.getColor();
			long unspecified = ColorKt.UnspecifiedColor;
			boolean overrideColor;
			// overrideColor is true when exactly one of bodyLarge and bodySmall has an unspecified
			// color. Both specified or both unspecified leave it false.
			if (ColorUtils.areEqual(largeColor, unspecified) && !ColorUtils.areEqual(smallStyle.getColor(), unspecified) || !ColorUtils.areEqual(largeStyle.getColor(), unspecified) && ColorUtils.areEqual(smallStyle.getColor(), unspecified)) {
				overrideColor = true;
			} else {
				overrideColor = false;
			}
			long smallColor = smallStyle.getColor();
			// With overrideColor set, a style whose packed color equals 16 takes the label color
			// instead. The small and large styles are handled independently.
			if (overrideColor && smallColor == 16L) {
				smallColor = labelColor;
			}
			long largeTextColor = largeStyle.getColor();
			if (overrideColor && largeTextColor == 16L) {
				largeTextColor = labelColor;
			}
			// hasLabel is 1 when a label lambda was passed. The phase mappings below consult it
			// only for ordinal 1.
			int hasLabel = label != null ? 1 : 0;
			// currentState supplies the initial value and the target state supplies the target
			// value of every animation below, so all of them move together with inputPhase.
			TransitionState transition = UiHelpers.updateTransition(inputPhase, "TextFieldInputState", composerImpl, 48, 0);
			StateHolder currentState = transition.currentState;
			// Motion specs come from the theme: FastSpatial for label movement, FastEffects and
			// SlowEffects for the fades and colors.
			FiniteSpec spatialSpec = ComposeHelpers2.motionSpec(MotionToken.FastSpatial, composerImpl);
			TwoWayConverter floatConverter = GraphicsHelpers.floatConverter;
			InputPhase labelInitialPhase = (InputPhase) currentState.getValue();
			composerImpl.startReplaceGroup(-1436405362);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:391)");
			}
			// Label progress by ordinal: 0 and 2 give 1, and 1 gives 0 with a label and 1 without.
			// Any other ordinal throws NoWhenBranchMatchedException. The same mapping is applied
			// to the current phase here and to the target phase below.
			int ordinal = labelInitialPhase.ordinal();
			float prefixTarget = 0.0F;
			float labelInitial;
			if (ordinal != 0) {
				if (ordinal != 1) {
					if (ordinal != 2) {
						throw new NoWhenBranchMatchedException();
					}
					labelInitial = 1.0F;
				} else if (hasLabel != 0) {
					labelInitial = 0.0F;
				} else {
					labelInitial = 1.0F;
				}
			} else {
				labelInitial = 1.0F;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			Float labelInitialValue = labelInitial;
			InputPhase labelTargetPhase = (InputPhase) ((MutableState) transition.targetStateHolder).getValue();
			composerImpl.startReplaceGroup(-1436405362);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:391)");
			}
			int ordinal1 = labelTargetPhase.ordinal();
			float labelTarget;
			if (ordinal1 != 0) {
				if (ordinal1 != 1) {
					if (ordinal1 != 2) {
						throw new NoWhenBranchMatchedException();
					}
					labelTarget = 1.0F;
				} else if (hasLabel != 0) {
					labelTarget = 0.0F;
				} else {
					labelTarget = 1.0F;
				}
			} else {
				labelTarget = 1.0F;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			Float labelTargetValue = labelTarget;
			transition.getSegment();
			composerImpl.startReplaceGroup(-709912974);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:390)");
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			// labelProgress animates between the two mapped values using the FastSpatial spec and
			// the shared float converter.
			TransitionAnimation labelProgress = UiHelpers.animateValue(transition, labelInitialValue, labelTargetValue, spatialSpec, floatConverter, composerImpl, 196608);
			MotionToken fastEffects = MotionToken.FastEffects;
			FiniteSpec fastSpec = ComposeHelpers2.motionSpec(fastEffects, composerImpl);
			FiniteSpec slowSpec = ComposeHelpers2.motionSpec(MotionToken.SlowEffects, composerImpl);
			InputPhase placeholderInitialPhase = (InputPhase) currentState.getValue();
			composerImpl.startReplaceGroup(-1093194547);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:416)");
			}
			// Placeholder alpha by ordinal: 0 gives 1, 1 gives 1 only without a label, and 2 gives
			// 0. Current and target phases use the same rule.
			int ordinal2 = placeholderInitialPhase.ordinal();
			float placeholderInitial;
			if (ordinal2 != 0) {
				if (ordinal2 != 1) {
					if (ordinal2 != 2) {
						throw new NoWhenBranchMatchedException();
					}
					placeholderInitial = 0.0F;
				} else if (hasLabel == 0) {
					placeholderInitial = 1.0F;
				} else {
					placeholderInitial = 0.0F;
				}
			} else {
				placeholderInitial = 1.0F;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			Float placeholderInitialValue = placeholderInitial;
			InputPhase placeholderTargetPhase = (InputPhase) transition.getTargetState();
			composerImpl.startReplaceGroup(-1093194547);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:416)");
			}
			int ordinal3 = placeholderTargetPhase.ordinal();
			float placeholderTarget;
			if (ordinal3 != 0) {
				if (ordinal3 != 1) {
					if (ordinal3 != 2) {
						throw new NoWhenBranchMatchedException();
					}
					placeholderTarget = 0.0F;
				} else if (hasLabel == 0) {
					placeholderTarget = 1.0F;
				} else {
					placeholderTarget = 0.0F;
				}
			} else {
				placeholderTarget = 1.0F;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			Float placeholderTargetValue = placeholderTarget;
			TransitionSegment segment = transition.getSegment();
			composerImpl.startReplaceGroup(-984009111);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:404)");
			}
			// The slow spec is used only for the segments (unfocusedEmpty, focused) and
			// (unfocusedNotEmpty, unfocusedEmpty). The segment (focused, unfocusedEmpty) takes the
			// fast spec, as does every other segment.
			FiniteSpec placeholderSpec = segment.isTransitioningTo(focusedPhase, unfocusedEmpty) || !segment.isTransitioningTo(unfocusedEmpty, focusedPhase) && !segment.isTransitioningTo(unfocusedNotEmpty, unfocusedEmpty) ? fastSpec : slowSpec;
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			TransitionAnimation placeholderAlpha = UiHelpers.animateValue(transition, placeholderInitialValue, placeholderTargetValue, placeholderSpec, floatConverter, composerImpl, 196608);
			InputPhase prefixInitialPhase = (InputPhase) currentState.getValue();
			composerImpl.startReplaceGroup(-1258455321);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:428)");
			}
			// Prefix/suffix alpha follows the label mapping. On the target side, ordinal 1 with a
			// label assigns nothing and so keeps prefixTarget's initial 0.
			int ordinal4 = prefixInitialPhase.ordinal();
			float prefixInitial;
			if (ordinal4 != 0) {
				if (ordinal4 != 1) {
					if (ordinal4 != 2) {
						throw new NoWhenBranchMatchedException();
					}
					prefixInitial = 1.0F;
				} else if (hasLabel != 0) {
					prefixInitial = 0.0F;
				} else {
					prefixInitial = 1.0F;
				}
			} else {
				prefixInitial = 1.0F;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			Float prefixInitialValue = prefixInitial;
			InputPhase prefixTargetPhase = (InputPhase) transition.getTargetState();
			composerImpl.startReplaceGroup(-1258455321);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:428)");
			}
			int ordinal5 = prefixTargetPhase.ordinal();
			if (ordinal5 != 0) {
				if (ordinal5 != 1) {
					if (ordinal5 != 2) {
						throw new NoWhenBranchMatchedException();
					}
					prefixTarget = 1.0F;
				} else if (hasLabel == 0) {
					prefixTarget = 1.0F;
				}
			} else {
				prefixTarget = 1.0F;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			Float prefixTargetValue = prefixTarget;
			transition.getSegment();
			composerImpl.startReplaceGroup(2126293195);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:426)");
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			TransitionAnimation prefixSuffixAlpha = UiHelpers.animateValue(transition, prefixInitialValue, prefixTargetValue, fastSpec, floatConverter, composerImpl, 196608);
			FiniteSpec colorSpec = ComposeHelpers2.motionSpec(fastEffects, composerImpl);
			InputPhase colorSpacePhase = (InputPhase) transition.getTargetState();
			composerImpl.startReplaceGroup(-12973394);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:441)");
			}
			// Case 1 of the switch map selects the small style's color, and any other case selects
			// the large one. The same lookup is used for the color-space phase, the initial text
			// color and the target text color.
			int[] switchMap = bee.$SwitchMap$unnamed$rfe;
			long spaceColor;
			switch (switchMap[colorSpacePhase.ordinal()]) {
				case 1:
					spaceColor = smallColor;
					break;
				default:
					spaceColor = largeTextColor;
					break;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			// The color converter depends on the color space, so it is remembered and rebuilt only
			// on first composition or when the color space of the chosen color changes.
			ColorSpaceInfo colorSpace = ColorConstants.getColorSpace(spaceColor);
			boolean colorSpaceChanged = composerImpl.changed(colorSpace);
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (colorSpaceChanged || remembered == empty) {
				VectorConverters toVector = VectorConverters.colorToVector;
				ColorFromVector fromVector = new ColorFromVector(colorSpace);
				TwoWayConverter created = new TwoWayConverter(toVector, fromVector);
				composerImpl.updateRememberedValue(created);
				remembered = created;
			}
			TwoWayConverter textColorConverter = (TwoWayConverter) remembered;
			InputPhase textColorInitialPhase = (InputPhase) currentState.getValue();
			composerImpl.startReplaceGroup(-12973394);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:441)");
			}
			long initialTextColor;
			switch (switchMap[textColorInitialPhase.ordinal()]) {
				case 1:
					initialTextColor = smallColor;
					break;
				default:
					initialTextColor = largeTextColor;
					break;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			ColorConstants initialTextColorValue = new ColorConstants(initialTextColor);
			InputPhase textColorTargetPhase = (InputPhase) transition.getTargetState();
			composerImpl.startReplaceGroup(-12973394);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:441)");
			}
			// For the target, the switch reuses smallColor: case 1 keeps it, and any other case
			// overwrites it with largeTextColor. After this point, smallColor holds the target
			// color.
			switch (switchMap[textColorTargetPhase.ordinal()]) {
				case 1:
					break;
				default:
					smallColor = largeTextColor;
					break;
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			ColorConstants targetTextColorValue = new ColorConstants(smallColor);
			transition.getSegment();
			composerImpl.startReplaceGroup(1954111929);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:438)");
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			TransitionAnimation labelTextColor = UiHelpers.animateValue(transition, initialTextColorValue, targetTextColorValue, colorSpec, textColorConverter, composerImpl, 196608);
			InputPhase contentColorSpacePhase = (InputPhase) transition.getTargetState();
			composerImpl.startReplaceGroup(-464752477);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:452)");
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			// A second converter, keyed on the label color's space, serves the labelContentColor
			// animation.
			ColorSpaceInfo labelColorSpace = ColorConstants.getColorSpace(labelColor);
			boolean labelColorSpaceChanged = composerImpl.changed(labelColorSpace);
			Object rememberedLabelConverter = composerImpl.rememberedValue();
			if (labelColorSpaceChanged || rememberedLabelConverter == empty) {
				VectorConverters toVector = VectorConverters.colorToVector;
				ColorFromVector fromVector = new ColorFromVector(labelColorSpace);
				TwoWayConverter created = new TwoWayConverter(toVector, fromVector);
				composerImpl.updateRememberedValue(created);
				rememberedLabelConverter = created;
			}
			TwoWayConverter labelColorConverter = (TwoWayConverter) rememberedLabelConverter;
			InputPhase contentColorInitialPhase = (InputPhase) currentState.getValue();
			composerImpl.startReplaceGroup(-464752477);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:452)");
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			// Both endpoints of this animation are built from labelColor.
			ColorConstants initialLabelColor = new ColorConstants(labelColor);
			InputPhase contentColorTargetPhase = (InputPhase) transition.getTargetState();
			composerImpl.startReplaceGroup(-464752477);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:452)");
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			ColorConstants targetLabelColor = new ColorConstants(labelColor);
			transition.getSegment();
			composerImpl.startReplaceGroup(1190923886);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:450)");
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			composerImpl.endReplaceGroup();
			TransitionAnimation labelContentColor = UiHelpers.animateValue(transition, initialLabelColor, targetLabelColor, colorSpec, labelColorConverter, composerImpl, 196608);
			// One LabelPosition is remembered for the composable's lifetime and handed to the
			// label lambda.
			Object rememberedPosition = composerImpl.rememberedValue();
			if (rememberedPosition == empty) {
				rememberedPosition = new LabelPosition();
				composerImpl.updateRememberedValue(rememberedPosition);
			}
			LabelPosition labelPosition = (LabelPosition) rememberedPosition;
			ComposableLambda decoratedLabel;
			TextStyle labelStyle;
			// An absent label still opens and closes a replace group under its own key, so both
			// branches keep the group structure aligned. labelStyle is bodyLarge in both branches.
			if (label == null) {
				composerImpl.startReplaceGroup(-1891724857);
				composerImpl.endReplaceGroup();
				decoratedLabel = null;
				labelStyle = largeStyle;
			} else {
				composerImpl.startReplaceGroup(-1891724856);
				// The label lambda captures both styles, the progress animation, both color
				// animations, overrideColor, the caller's label and the shared LabelPosition.
				decoratedLabel = ComposableLambdaKt.rememberComposableLambda(-1076580032, true, new LabelContent(labelStyle = largeStyle, smallStyle, labelProgress, labelContentColor, overrideColor, labelTextColor, label, labelPosition), composerImpl, 54);
				composerImpl.endReplaceGroup();
			}
			long placeholderColor = !z ? colors.disabledPlaceholderColor : focused ? colors.focusedPlaceholderColor : colors.unfocusedPlaceholderColor;
			// The placeholder visibility state is remembered once, built from placeholderAlpha
			// with structural equality, and is not re-keyed afterwards.
			Object rememberedShowPlaceholder = composerImpl.rememberedValue();
			if (rememberedShowPlaceholder == empty) {
				EqualityPolicies policy = EqualityPolicies.structural;
				DerivedCalculation calculation = new DerivedCalculation(placeholderAlpha, (byte) 15);
				FontCacheEntry defaultPolicy = SnapshotPolicies.defaultPolicy;
				DerivedStateImpl derived = new DerivedStateImpl(calculation, policy);
				composerImpl.updateRememberedValue(derived);
				rememberedShowPlaceholder = derived;
			}
			State showPlaceholder = (State) rememberedShowPlaceholder;
			ComposableLambda decoratedPlaceholder;
			// The placeholder is composed only when a placeholder lambda exists, the text is empty
			// and the visibility state is true. Otherwise an empty replace group stands in.
			if (placeholder != null && charSequence.length() == 0 && (Boolean) showPlaceholder.getValue()) {
				composerImpl.startReplaceGroup(-1890614312);
				decoratedPlaceholder = ComposableLambdaKt.rememberComposableLambda(1405547205, true, new PlaceholderContent(placeholderAlpha, placeholderColor, labelStyle, placeholder), composerImpl, 54);
				composerImpl.endReplaceGroup();
			} else {
				composerImpl.startReplaceGroup(-1890217110);
				composerImpl.endReplaceGroup();
				decoratedPlaceholder = null;
			}
			Object rememberedShowPrefixSuffix = composerImpl.rememberedValue();
			if (rememberedShowPrefixSuffix == empty) {
				EqualityPolicies policy = EqualityPolicies.structural;
				DerivedCalculation calculation = new DerivedCalculation(prefixSuffixAlpha, (byte) 16);
				FontCacheEntry defaultPolicy = SnapshotPolicies.defaultPolicy;
				DerivedStateImpl derived = new DerivedStateImpl(calculation, policy);
				composerImpl.updateRememberedValue(derived);
				rememberedShowPrefixSuffix = derived;
			}
			State showPrefixSuffix = (State) rememberedShowPrefixSuffix;
			// The prefix and suffix groups are opened and closed empty, and the layout call
			// receives null for both of those slots.
			composerImpl.startReplaceGroup(-1889500886);
			composerImpl.endReplaceGroup();
			composerImpl.startReplaceGroup(-1888924534);
			composerImpl.endReplaceGroup();
			// Icon colors follow the label's precedence: disabled first, then focused, then
			// unfocused.
			long leadingColor = !z ? colors.disabledLeadingIconColor : focused ? colors.focusedLeadingIconColor : colors.unfocusedLeadingIconColor;
			ComposableLambda decoratedLeading;
			if (leadingIcon == null) {
				composerImpl.startReplaceGroup(-1888749663);
				composerImpl.endReplaceGroup();
				decoratedLeading = null;
			} else {
				composerImpl.startReplaceGroup(-1888749662);
				decoratedLeading = ComposableLambdaKt.rememberComposableLambda(-1736293487, true, new IconContent(leadingColor, leadingIcon, (byte) 0), composerImpl, 54);
				composerImpl.endReplaceGroup();
			}
			long trailingColor = !z ? colors.disabledTrailingIconColor : focused ? colors.focusedTrailingIconColor : colors.unfocusedTrailingIconColor;
			ComposableLambda decoratedTrailing;
			if (trailingIcon == null) {
				composerImpl.startReplaceGroup(-1888469888);
				composerImpl.endReplaceGroup();
				decoratedTrailing = null;
			} else {
				composerImpl.startReplaceGroup(-1888469887);
				decoratedTrailing = ComposableLambdaKt.rememberComposableLambda(1334518521, true, new IconContent(trailingColor, trailingIcon, (byte) 1), composerImpl, 54);
				composerImpl.endReplaceGroup();
			}
			composerImpl.startReplaceGroup(-1888176380);
			composerImpl.endReplaceGroup();
			composerImpl.startReplaceGroup(-1887830698);
			// The container lambda is always created in a running body, inside a replace group
			// that stays open across the layout call.
			ComposableLambda decoratedContainer = ComposableLambdaKt.rememberComposableLambda(-1729858187, true, new ContainerContent(container, (byte) 1), composerImpl, 54);
			// The label progress state is wrapped as a reference to its value getter, so the
			// layout can read the current animated value when it needs it.
			StateValueReference labelProgressRef = new StateValueReference(labelProgress, State.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 4);
			// The layout flags are rebuilt by shifting this function's change bits into the
			// positions of the matching layout parameters.
			DecorationLayout.layout(innerTextField, decoratedLabel, decoratedPlaceholder, decoratedLeading, decoratedTrailing, null, null, type, new LabelProgress(labelProgressRef), decoratedContainer, null, contentPadding, composerImpl,
					dirtyAll >> 3 & 0x70 | 6 | dirty1All << 21 & 0xe000000 | dirtyAll << 18 & 0x70000000, dirty1All >> 6 & 0x1c00 | 0x30);
			composerImpl.endReplaceGroup();
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			// Every parameter, including i and i2, is captured, so a restart repeats the same
			// call.
			scopeUpdate.updateScope(new DecorationBoxRestarter(charSequence, innerTextField, type, label, placeholder, leadingIcon, trailingIcon, z, interactionSource, contentPadding, colors, container, i, i2));
		}
	}

	/**
	 * Ends a nested scroll of type i on the parent. Only type 0 reaches parents without
	 * NestedScrollingParent2, and an AbstractMethodError is ignored.
	 */
	public static void dispatchStopNestedScroll(ViewParent viewParent, ViewGroup viewGroup, int i) {
		if (viewParent instanceof NestedScrollingParent2) {
			((NestedScrollingParent2) viewParent).onStopNestedScroll(viewGroup, i);
			return;
		}
		if (i == 0) {
			try {
				viewParent.onStopNestedScroll(viewGroup);
			} catch (AbstractMethodError unused) {
				Objects.toString(viewParent);
			}
		}
	}

	/**
	 * Shows a 44-high button with padding 20 and 12-radius corners that invokes onClick, passing z
	 * to the button call and to the content lambda. The button's own focus is mirrored into a
	 * remembered state through onFocusChanged. That state picks the primary color while focused
	 * and the muted color otherwise.
	 */
	public static final void CompleteButton(boolean z, Callback onClick, Composer composer2, int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(904997630);
		int dirty;
		if ((i & 6) == 0) {
			dirty = (composerImpl.changed(z) ? 4 : 2) | i;
		} else {
			dirty = i;
		}
		if ((i & 0x30) == 0) {
			dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
		}
		// The body runs unless both slots, z and onClick, report unchanged.
		if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.CompleteButton (PromocodeScreen.kt:170)");
			}
			// The focus state, the interaction source and the focus callback are remembered
			// without keys, so each is created once when the button enters composition.
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (remembered == empty) {
				remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
				composerImpl.updateRememberedValue(remembered);
			}
			MutableState focusedState = (MutableState) remembered;
			Object rememberedSource = composerImpl.rememberedValue();
			if (rememberedSource == empty) {
				rememberedSource = new ButtonInteractionSource();
				composerImpl.updateRememberedValue(rememberedSource);
			}
			ButtonInteractionSource interactionSource = (ButtonInteractionSource) rememberedSource;
			Modifier height = SizeModifiers.height(Modifier.Companion, 44.0F);
			Object rememberedCallback = composerImpl.rememberedValue();
			if (rememberedCallback == empty) {
				rememberedCallback = new FocusStateUpdater(focusedState, (byte) 27);
				composerImpl.updateRememberedValue(rememberedCallback);
			}
			Modifier buttonModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(height, (OneArgFunction) rememberedCallback);
			PaddingSpec padding = UiHelpers.paddingValues(20.0F, 2);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
			}
			CornerRadiusTokens cornerRadius = (CornerRadiusTokens) composerImpl.consume(CornerRadiusLocals.local);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			// The consumed corner-radius tokens are only checked for null; the shape uses a fixed
			// 12 radius.
			cornerRadius.getClass();
			RoundedShape shape = DpUtils.roundedCorners(12.0F);
			PaddingSpec defaultPadding = TvButtonDefaults.contentPadding;
			// The dirty bits are rearranged so that onClick's slot moves to the button's first
			// parameter and z's slot to its third.
			TvComposables.button(onClick, buttonModifier, z, interactionSource, null, shape,
					TvButtonDefaults.colors(((Boolean) focusedState.getValue()).booleanValue() ? TvColors.primary : TvColors.muted, 0L, composerImpl, 0, 14), padding,
					ComposableLambdaKt.rememberComposableLambda(911805710, true, new ButtonContent(z, focusedState), composerImpl, 54), composerImpl, dirty >> 3 & 0xe | 0x36006c00 | dirty << 6 & 0x380, 64);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new ButtonRestarter(z, onClick, i, (byte) 2));
		}
	}

	/** Least-squares polynomial fit (degree up to 2) using Gram-Schmidt QR decomposition. */
	public static final void fitPolynomial(float[] x, float[] y, int count, float[] coefficients) {
		// count must be at least 1. x and y need count entries, and coefficients needs degree + 1
		// slots, which are filled by increasing power of x.
		if (count == 0) {
			ArgumentChecks.throwIllegalArgument("At least one point must be provided");
		}
		// The degree drops to count − 1 when there are too few points, so 2 points give a line and
		// 1 point a constant.
		int degree = 2;
		if (2 >= count) {
			degree = count - 1;
		}
		int termCount = degree + 1;
		float[][] powers = new float[termCount][];
		// powers[k][p] holds x[p] raised to k, built by repeated multiplication, so row 0 is all
		// ones.
		for (int row = 0; row < termCount; row++) {
			powers[row] = new float[count];
		}
		for (int point = 0; point < count; point++) {
			powers[0][point] = 1.0F;
			for (int row = 1; row < termCount; row++) {
				float value = powers[row - 1][point] * x[point];
				powers[row][point] = value;
			}
		}
		float[][] orthonormal = new float[termCount][];
		for (int row = 0; row < termCount; row++) {
			orthonormal[row] = new float[count];
		}
		float[][] upper = new float[termCount][];
		for (int row = 0; row < termCount; row++) {
			upper[row] = new float[termCount];
		}
		// For each row, the power vector is copied, its projections onto the earlier orthonormal
		// rows are subtracted, and the result is normalized. upper[row][column] stores its dot
		// product with each power column from row onward, giving the R factor with zeros below the
		// diagonal.
		for (int row = 0; row < termCount; row++) {
			float[] vector = orthonormal[row];
			float[] source = powers[row];
			source.getClass();
			vector.getClass();
			System.arraycopy(source, 0, vector, 0, count);
			for (int previous = 0; previous < row; previous++) {
				float[] basis = orthonormal[previous];
				float projection = dot(vector, basis);
				for (int point = 0; point < count; point++) {
					vector[point] -= basis[point] * projection;
				}
			}
			float norm = (float) Math.sqrt(dot(vector, vector));
			// The norm is floored at 1e-6, so repeated x values, which make a power vector depend
			// on earlier ones, do not cause a division by zero.
			if (norm < 1e-06F) {
				norm = 1e-06F;
			}
			float inverse = 1.0F / norm;
			for (int point = 0; point < count; point++) {
				vector[point] *= inverse;
			}
			float[] upperRow = upper[row];
			for (int column = 0; column < termCount; column++) {
				upperRow[column] = column < row ? 0.0F : dot(vector, powers[column]);
			}
		}
		// Back substitution runs from the highest term down: coefficients[row] = (q_row·y − Σ
		// upper[row][c]·coefficients[c] for c > row) / upper[row][row]. For the points (0,1) and
		// (1,3) this gives degree 1 and coefficients {1, 2}, the line y = 1 + 2x.
		for (int row = degree; -1 < row; row--) {
			float value = dot(orthonormal[row], y);
			float[] upperRow = upper[row];
			int next = row + 1;
			if (next <= degree) {
				int column = degree;
				while (true) {
					value -= upperRow[column] * coefficients[column];
					if (column == next) {
						break;
					}
					column--;
				}
			}
			coefficients[row] = value / upperRow[row];
		}
	}

	/**
	 * Provides color and textStyle to content through provideColorAndStyle, comparing all three.
	 * The mask 0x3fe forwards their three slots and drops bit 0.
	 */
	public static final void Decoration(long color, TextStyle textStyle, SuspendFunction2 content, Composer composer2, int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(396611577);
		int dirty = (composerImpl.changed(color) ? 4 : 2) | i | (composerImpl.changed(textStyle) ? 32 : 16);
		if ((i & 0x180) == 0) {
			dirty |= composerImpl.changedInstance(content) ? 256 : 128;
		}
		if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.Decoration (TextFieldImpl.kt:325)");
			}
			ContentProviders.provideColorAndStyle(color, textStyle, content, composerImpl, dirty & 0x3fe);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new DecorationRestarter(color, textStyle, content, i, (byte) 1));
		}
	}

	/**
	 * A value of exactly 0 returns the bare Modifier, so no graphics layer is added. Any other
	 * value becomes the fourth float argument of a graphics layer whose earlier floats are 0.
	 */
	public static final Modifier graphicsLayerModifier(float value) {
		Modifier modifier2 = Modifier.Companion;
		if (value == 0.0F) {
			return modifier2;
		}
		return GraphicsHelpers.graphicsLayer(modifier2, 0.0F, 0.0F, 0.0F, value, null, 524031);
	}

	/**
	 * Provides color as the content color to content. Only color and content are compared, and
	 * content's slot is forwarded to the provide call.
	 */
	public static final void Decoration(long color, SuspendFunction2 content, Composer composer2, int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(590397809);
		int dirty = (composerImpl.changed(color) ? 4 : 2) | i | (composerImpl.changedInstance(content) ? 32 : 16);
		if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material3.internal.Decoration (TextFieldImpl.kt:330)");
			}
			CompositionLocals.provide(ContentColorLocal.INSTANCE.provides(new ColorConstants(color)), content, composerImpl, dirty & 0x70 | 8);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new IconDecorationRestarter(color, content, i));
		}
	}

	/**
	 * Shows str as a white bold 34sp text with 36sp line height, padded with 35 as the last of
	 * four padding values. Only str is compared; the modifier slot is forced static.
	 */
	public static final void TariffPrices(int i, Composer composer2, Modifier combinable, String str) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-1766385137);
		int dirty = i | 6 | (composerImpl.changed(str) ? 32 : 16);
		Modifier resultModifier;
		if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.view.Prices (TariffItem.kt:192)");
			}
			Modifier modifier2 = Modifier.Companion;
			Modifier padded = PaddingModifiers.padding(modifier2, 0.0F, 0.0F, 0.0F, 35.0F);
			FontFamily fontFamily = FontFamily.Companion.getDefault();
			FontWeight fontWeight = FontWeight.Companion.getBold();
			long fontSize = TextUnitKt.getSp(34);
			long lineHeight = TextUnitKt.getSp(36);
			long letterSpacing = TextUnitKt.pack(8589934592L, 0.0F);
			TextComposables.text(str, padded, ColorPrimary.white, fontSize, fontWeight, fontFamily, letterSpacing, null, lineHeight, 2, false, 1, 0, null, composerImpl, dirty >> 3 & 0xe | 0x6186000, 25008,
					239144);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			resultModifier = modifier2;
		} else {
			composerImpl.skipToGroupEnd();
			resultModifier = combinable;
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new TextRestarter(resultModifier, str, i, (byte) 4));
		}
	}

	/**
	 * Wraps the keyboard in a focus listener that forwards to onFocusChange, and supplies key
	 * content that calls onSymbolClick and onBackspaceClick. The forwarder is rebuilt when
	 * onFocusChange's slot reports changed (32 within the 0x70 bits). The content is rebuilt when
	 * either click callback's slot reports changed.
	 */
	public static final void PromocodeKeyboard(Modifier combinable, OneArgFunction onFocusChange, OneArgFunction onSymbolClick, Callback onBackspaceClick, Composer composer2, int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-925847);
		int dirty;
		if ((i & 6) == 0) {
			dirty = (composerImpl.changed(combinable) ? 4 : 2) | i;
		} else {
			dirty = i;
		}
		if ((i & 0x30) == 0) {
			dirty |= composerImpl.changedInstance(onFocusChange) ? 32 : 16;
		}
		if ((i & 0x180) == 0) {
			dirty |= composerImpl.changedInstance(onSymbolClick) ? 256 : 128;
		}
		if ((i & 0xc00) == 0) {
			dirty |= composerImpl.changedInstance(onBackspaceClick) ? 2048 : 1024;
		}
		int unchanged = 0;
		if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeKeyboard (PromocodeScreen.kt:153)");
			}
			int focusChanged = (dirty & 0x70) == 32 ? 1 : 0;
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (focusChanged != 0 || remembered == empty) {
				remembered = new FocusForwarder(onFocusChange, (byte) 8);
				composerImpl.updateRememberedValue(remembered);
			}
			Modifier keyboardModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(combinable, (OneArgFunction) remembered);
			int callbacksChanged = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : unchanged);
			Object rememberedContent = composerImpl.rememberedValue();
			if (callbacksChanged != 0 || rememberedContent == empty) {
				rememberedContent = new KeyboardContent(onBackspaceClick, onSymbolClick);
				composerImpl.updateRememberedValue(rememberedContent);
			}
			// Only the modifier and the content vary; the other keyboard arguments are fixed.
			KeyboardComposables.keyboard(keyboardModifier, false, null, null, false, false, (SuspendFunction2) rememberedContent, composerImpl, 0, 62);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new KeyboardRestarter(combinable, onFocusChange, onSymbolClick, onBackspaceClick, i, (byte) 11));
		}
	}

	/**
	 * Renders the promo-code flow from viewModel.state as a success screen, an error screen, a
	 * loader or the entry screen, checked in that order so a status takes precedence over loading.
	 * Back presses go to onBackClick. Each view-model callback is a method reference that is
	 * remembered and rebuilt only when the viewModel instance changes, so the children receive
	 * stable lambdas across recompositions.
	 */
	public static final void PromocodeScreen(FocusRequester focusHandle, PromocodeViewModel viewModel, Composer composer2, int i) {
		viewModel.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(1299955035);
		int dirty = (composerImpl.changed(focusHandle) ? 4 : 2) | i | (composerImpl.changedInstance(viewModel) ? 32 : 16);
		boolean completeEnabled = true;
		if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeScreen (PromocodeScreen.kt:49)");
			}
			// collectAsState subscribes to the state flow, and each state.getValue() below returns
			// the latest PromocodeState.
			State state = androidx.compose.runtime.SnapshotStateKt.collectAsState(FlowUtils.asStateFlow(viewModel.state), null, composerImpl, 0, 7);
			boolean viewModelChanged = composerImpl.changedInstance(viewModel);
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (viewModelChanged || remembered == empty) {
				MethodReference0 reference = new MethodReference0(0, viewModel, PromocodeViewModel.class, "onBackClick", "onBackClick()V", 0, (byte) 23);
				composerImpl.updateRememberedValue(reference);
				remembered = reference;
			}
			BackHandlers.backHandler(false, (Callback) (KFunction) remembered, composerImpl, 0, 1);
			PromocodeStatus status = ((PromocodeState) state.getValue()).status;
			if (status instanceof SuccessStatus) {
				// Each branch uses its own replace-group key, so switching status replaces the
				// previous branch's content instead of reusing its slots.
				composerImpl.startReplaceGroup(-759331311);
				SuccessStatus successStatus = (SuccessStatus) status;
				String title = successStatus.title;
				String message = successStatus.message;
				boolean changedSuccess = composerImpl.changedInstance(viewModel);
				Object rememberedSuccess = composerImpl.rememberedValue();
				if (changedSuccess || rememberedSuccess == empty) {
					MethodReference0 reference = new MethodReference0(0, viewModel, PromocodeViewModel.class, "onStatusSuccessClick", "onStatusSuccessClick()V", 0,
							(byte) 24);
					composerImpl.updateRememberedValue(reference);
					rememberedSuccess = reference;
				}
				PromocodeStatusScreens.successScreen(title, message, (Callback) (KFunction) rememberedSuccess, composerImpl);
				composerImpl.endReplaceGroup();
			} else if (status instanceof ErrorStatus) {
				composerImpl.startReplaceGroup(-759067532);
				boolean changedError = composerImpl.changedInstance(viewModel);
				Object rememberedError = composerImpl.rememberedValue();
				if (changedError || rememberedError == empty) {
					MethodReference0 reference = new MethodReference0(0, viewModel, PromocodeViewModel.class, "onStatusErrorClick", "onStatusErrorClick()V", 0, (byte) 25);
					composerImpl.updateRememberedValue(reference);
					rememberedError = reference;
				}
				PromocodeStatusScreens.errorScreen((Callback) (KFunction) rememberedError, composerImpl);
				composerImpl.endReplaceGroup();
			} else if (((PromocodeState) state.getValue()).loading) {
				composerImpl.startReplaceGroup(-758926885);
				CompatHelpers.loader(null, false, 0L, composerImpl, 0, 7);
				composerImpl.endReplaceGroup();
			} else {
				composerImpl.startReplaceGroup(-758847649);
				String code = ((PromocodeState) state.getValue()).code;
				boolean hasError = ((PromocodeState) state.getValue()).hasError;
				String errorMessage = ((PromocodeState) state.getValue()).errorMessage;
				// Completion is enabled only for a non-empty code without an error. For example,
				// "" gives false, "ABC" with hasError gives false, and "ABC" without an error
				// gives true.
				if (((PromocodeState) state.getValue()).code.length() <= 0 || ((PromocodeState) state.getValue()).hasError) {
					completeEnabled = false;
				}
				boolean changedComplete = composerImpl.changedInstance(viewModel);
				Object rememberedComplete = composerImpl.rememberedValue();
				if (changedComplete || rememberedComplete == empty) {
					MethodReference0 reference = new MethodReference0(0, viewModel, PromocodeViewModel.class, "onCompleteButtonClick", "onCompleteButtonClick()V", 0,
							(byte) 26);
					composerImpl.updateRememberedValue(reference);
					rememberedComplete = reference;
				}
				Callback onComplete = (Callback) (KFunction) rememberedComplete;
				boolean changedSymbol = composerImpl.changedInstance(viewModel);
				Object rememberedSymbol = composerImpl.rememberedValue();
				if (changedSymbol || rememberedSymbol == empty) {
					MethodReference1 reference = new MethodReference1(1, viewModel, PromocodeViewModel.class, "onPromocodeSymbolClick",
							"onPromocodeSymbolClick(Ljava/lang/String;)V", 0, (byte) 29);
					composerImpl.updateRememberedValue(reference);
					rememberedSymbol = reference;
				}
				OneArgFunction onSymbol = (OneArgFunction) (KFunction) rememberedSymbol;
				boolean changedBackspace = composerImpl.changedInstance(viewModel);
				Object rememberedBackspace = composerImpl.rememberedValue();
				if (changedBackspace || rememberedBackspace == empty) {
					MethodReference0 reference = new MethodReference0(0, viewModel, PromocodeViewModel.class, "onPromocodeBackspaceClick", "onPromocodeBackspaceClick()V", 0,
							(byte) 27);
					composerImpl.updateRememberedValue(reference);
					rememberedBackspace = reference;
				}
				// Only focusHandle's slot is passed on (dirty & 0xe); the other arguments are
				// compared again inside.
				PromocodeScreenContent(focusHandle, code, hasError, errorMessage, completeEnabled, onComplete, onSymbol, (Callback) (KFunction) rememberedBackspace, composerImpl, dirty & 0xe);
				composerImpl.endReplaceGroup();
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new ScreenRestarter(focusHandle, viewModel, i, (byte) 8));
		}
	}

	/**
	 * Lays out the entry screen as a centered full-size column: title, 32 spacer, a 320-wide input
	 * showing code and error, 20 spacer, a keyboard bound to focusHandle, 20 spacer and the
	 * completion button. The keyboard's focus is mirrored into a remembered state that the input
	 * reads as its focused flag.
	 */
	public static final void PromocodeScreenContent(FocusRequester focusHandle, String code, boolean hasError, String errorMessage, boolean completeEnabled, Callback onComplete, OneArgFunction onSymbolClick, Callback onBackspaceClick, Composer composer2,
			int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(1282827787);
		int dirty = i | (composerImpl.changed(focusHandle) ? 4 : 2) | (composerImpl.changed(code) ? 32 : 16) | (composerImpl.changed(hasError) ? 256 : 128) | (composerImpl.changed(errorMessage) ? 2048 : 1024)
				| (composerImpl.changed(completeEnabled) ? 16384 : 8192) | (composerImpl.changedInstance(onComplete) ? 131072 : 65536) | (composerImpl.changedInstance(onSymbolClick) ? 1048576 : 524288)
				| (composerImpl.changedInstance(onBackspaceClick) ? 8388608 : 4194304);
		int unchanged = 0;
		if (composerImpl.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeScreenContent (PromocodeScreen.kt:100)");
			}
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (remembered == empty) {
				remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
				composerImpl.updateRememberedValue(remembered);
			}
			MutableState keyboardFocused = (MutableState) remembered;
			int focusChanged = (dirty & 0xe) == 4 ? 1 : unchanged;
			Object rememberedEffect = composerImpl.rememberedValue();
			// Keyed on Unit, the launched effect starts once when the content enters composition
			// and is not restarted by later recompositions.
			if (focusChanged != 0 || rememberedEffect == empty) {
				rememberedEffect = new RequestFocusEffect(focusHandle, null);
				composerImpl.updateRememberedValue(rememberedEffect);
			}
			EffectsKt.LaunchedEffect(Unit.INSTANCE, (SuspendFunction2) rememberedEffect, composerImpl, 0);
			Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
			Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
			MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontally, composerImpl, 54);
			int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
			CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
			ComposeUiNode.Companion.getClass();
			Function0 constructor = ComposeUiNode.Companion.getConstructor();
			composerImpl.startReusableNode();
			if (composerImpl.getInserting()) {
				composerImpl.createNode(constructor);
			} else {
				composerImpl.useNode();
			}
			AnimationSpecs2.updateNode(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
			AnimationSpecs2.updateNode(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
			Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
				AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
			}
			AnimationSpecs2.updateNode(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
			String title = StringResources_androidKt.stringResource(2131953142, composerImpl, 0);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
			}
			TypographyTokens typographyTokens = (TypographyTokens) composerImpl.consume(TypographyTokenLocals.local);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			TextStyle titleStyle = typographyTokens.title;
			StyledText.text(title, null, TvColors.primary, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composerImpl, 0, 0, 65018);
			VerticalSpacersKt.verticalSpacer(32.0F, null, composerImpl, 6);
			boolean focused = (Boolean) keyboardFocused.getValue();
			Modifier modifier2 = Modifier.Companion;
			Modifier inputModifier = SizeModifiers.width(modifier2, 320.0F);
			int shifted = dirty >> 3;
			// The input's flags are built from the code, hasError and errorMessage slots shifted
			// into its parameter positions, plus fixed bits for the empty second argument and the
			// modifier.
			PromocodeInput.input(code, "", errorMessage, hasError, inputModifier, focused, null, composerImpl, shifted & 0x380 | (shifted & 0xe | 0x6030) | dirty << 3 & 0x1c00, 416);
			VerticalSpacersKt.verticalSpacer(20.0F, null, composerImpl, 6);
			Modifier keyboardModifier = FocusRequesterModifierKt.focusRequester(modifier2, focusHandle);
			Object rememberedFocus = composerImpl.rememberedValue();
			if (rememberedFocus == empty) {
				rememberedFocus = new FocusStateUpdater(keyboardFocused, (byte) 26);
				composerImpl.updateRememberedValue(rememberedFocus);
			}
			OneArgFunction onFocusChange = (OneArgFunction) rememberedFocus;
			int shifted12 = dirty >> 12;
			// dirty >> 12 moves onSymbolClick and onBackspaceClick into the keyboard's third and
			// fourth slots, and completeEnabled and onComplete into CompleteButton's first two.
			PromocodeKeyboard(keyboardModifier, onFocusChange, onSymbolClick, onBackspaceClick, composerImpl, shifted12 & 0x380 | 0x30 | shifted12 & 0x1c00);
			VerticalSpacersKt.verticalSpacer(20.0F, null, composerImpl, 6);
			CompleteButton(completeEnabled, onComplete, composerImpl, shifted12 & 0x7e);
			composerImpl.endNode();
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new ScreenContentRestarter(focusHandle, code, hasError, errorMessage, completeEnabled, onComplete, onSymbolClick, onBackspaceClick, i));
		}
	}

	/**
	 * Shows one remote-config entry as an expandable item titled from its key. The editable value
	 * lives in a remembered state seeded from entry.value at first composition. The expanded flag
	 * flips through a remembered callback. A LaunchedEffect keyed on entry.value restarts whenever
	 * the value changes, using an effect object that is rebuilt when entry itself changes.
	 */
	public static final void RemoteConfigItem(RemoteConfigEntry entry, SuspendFunction2 onValueChange, Modifier combinable, Composer composer2, int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-882539809);
		// The modifier slot is forced with 0xc00 and false is compared in slot 2. While the body
		// runs, the item uses a full-width Modifier instead of combinable.
		int dirty = i | (composerImpl.changedInstance(entry) ? 4 : 2) | (composerImpl.changedInstance(onValueChange) ? 32 : 16) | (composerImpl.changed(false) ? 256 : 128) | 0xc00;
		Modifier resultModifier;
		if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
			resultModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.remoteconfig.RemoteConfigItem (RemoteConfigScreen.kt:163)");
			}
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (remembered == empty) {
				remembered = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
				composerImpl.updateRememberedValue(remembered);
			}
			MutableState expanded = (MutableState) remembered;
			Object rememberedValue = composerImpl.rememberedValue();
			if (rememberedValue == empty) {
				rememberedValue = SnapshotStateKt.mutableStateOf(entry.value, SnapshotStateKt.structuralEqualityPolicy());
				composerImpl.updateRememberedValue(rememberedValue);
			}
			MutableState currentValue = (MutableState) rememberedValue;
			String title = entry.key.getTitle();
			boolean isExpanded = (Boolean) expanded.getValue();
			Object rememberedToggle = composerImpl.rememberedValue();
			if (rememberedToggle == empty) {
				rememberedToggle = new ToggleCallback(expanded, (byte) 19);
				composerImpl.updateRememberedValue(rememberedToggle);
			}
			DebugItems.expandableItem(title, isExpanded, (Callback) rememberedToggle, resultModifier, ComposableLambdaKt.rememberComposableLambda(1518000660, true, new MultiLambda(onValueChange, entry, currentValue), composerImpl, 54), composerImpl, 28032);
			String value = entry.value;
			boolean entryChanged = composerImpl.changedInstance(entry);
			Object rememberedEffect = composerImpl.rememberedValue();
			if (entryChanged || rememberedEffect == empty) {
				rememberedEffect = new ConfigValueEffect(entry, currentValue, null);
				composerImpl.updateRememberedValue(rememberedEffect);
			}
			EffectsKt.LaunchedEffect(value, (SuspendFunction2) rememberedEffect, composerImpl, 0);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
			resultModifier = combinable;
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new ConfigItemRestarter(entry, onValueChange, resultModifier, i, (byte) 0));
		}
	}

	/**
	 * Converts a FontSpec into a TextStyle with a one-font family, the spec's size, line height,
	 * letter spacing and text motion, and centered line-height alignment. On API 26 and above, the
	 * font is the variable resource with ten axis settings at medium weight: eight fixed values
	 * plus wght and wdth taken from the spec. Older versions use the fallback resource without
	 * variation settings.
	 */
	public static final TextStyle toTextStyle(FontSpec fontSpec) {
		fontSpec.getClass();
		FontResource font;
		if (Build.VERSION.SDK_INT >= 26) {
			EventParam[] axes = new EventParam[10];
			float weight = fontSpec.weight;
			float width = fontSpec.width;
			Float xopq = 96.0F;
			axes[0] = new EventParam("XOPQ", xopq);
			Float xtra = 468.0F;
			axes[1] = new EventParam("XTRA", xtra);
			Float yopq = 79.0F;
			axes[2] = new EventParam("YOPQ", yopq);
			Float ytas = 750.0F;
			axes[3] = new EventParam("YTAS", ytas);
			Float ytde = -203.0F;
			axes[4] = new EventParam("YTDE", ytde);
			Float ytfi = 738.0F;
			axes[5] = new EventParam("YTFI", ytfi);
			Float ytlc = 514.0F;
			axes[6] = new EventParam("YTLC", ytlc);
			Float ytuc = 712.0F;
			axes[7] = new EventParam("YTUC", ytuc);
			Float weightValue = weight;
			axes[8] = new EventParam("wght", weightValue);
			Float widthValue = width;
			axes[9] = new EventParam("wdth", widthValue);
			List list = ArrayUtils.listOf(axes);
			int resourceId = fontSpec.resourceId;
			Iterable iterable = (Iterable) list;
			ArrayList settings = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
			for (EventParam axis : (Iterable<EventParam>) iterable) {
				String name = (String) axis.component1();
				float floatValue = ((Number) axis.component2()).floatValue();
				// Variation axis tags must be exactly four characters; any other length throws
				// IllegalArgumentException. For example, "wght" passes and "wgt" fails.
				if (name.length() != 4) {
					ErrorThrower.throwIllegalArgument("Name must be exactly four characters. Actual: '" + name + "'");
				}
				settings.add(new AxisSetting(name, floatValue));
			}
			// The array is copied before wrapping, so later writes to settingArray do not reach
			// the VariationSettings.
			VariationSetting[] settingArray = (VariationSetting[]) settings.toArray(new VariationSetting[0]);
			VariationSetting[] settingCopy = Arrays.copyOf(settingArray, settingArray.length);
			VariationSettings variationSettings = new VariationSettings(settingCopy);
			FontWeight fontWeight = FontWeight.Companion.getMedium();
			font = new FontResource(resourceId, fontWeight, 0, variationSettings);
		} else {
			font = ComposeFactories.createFont(fontSpec.fallbackResourceId, null, 14);
		}
		TextMotionSpec motion = new TextMotionSpec(fontSpec.motion);
		FontResource[] fonts = {font};
		FontListFamily fontFamily = new FontListFamily(Objects.requireNonNull(Arrays.asList(fonts)));
		long fontSize = fontSpec.fontSize;
		long lineHeight = fontSpec.lineHeight;
		long letterSpacing = fontSpec.letterSpacing;
		LineHeightSpec lineHeightSpec = new LineHeightSpec(LineAlignment.CENTER, 0, 0);
		return new TextStyle(0L, fontSize, null, fontFamily, letterSpacing, 0, lineHeight, motion, lineHeightSpec, 0, 15073117);
	}

	/**
	 * Wraps the remote-config list in a debug screen and passes entries, onBack, onValueChange, z
	 * and a focus handle to the content lambda. A LaunchedEffect keyed on Unit starts once with an
	 * effect holding z and the focus handle. The effect object is rebuilt when z's slot reports
	 * changed.
	 */
	public static final void RemoteConfigsScreen(ReadOnlyList entries, Callback onBack, SuspendFunction2 onValueChange, boolean z, Composer composer2, int i) {
		entries.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-1785061077);
		int dirty = i | (composerImpl.changedInstance(entries) ? 4 : 2) | (composerImpl.changedInstance(onBack) ? 32 : 16) | (composerImpl.changedInstance(onValueChange) ? 256 : 128) | (composerImpl.changed(z) ? 2048 : 1024)
				| 0x6000;
		int unchanged = 0;
		if (composerImpl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.remoteconfig.RemoteConfigsScreen (RemoteConfigScreen.kt:47)");
			}
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			// On first composition createFocusHandle supplies the handle; later compositions reuse
			// the remembered one.
			FocusRequester focusHandle = (FocusRequester) (remembered == empty ? StringBuilders.createFocusHandle(composerImpl) : remembered);
			int tvChanged = (dirty & 0x1c00) == 2048 ? 1 : unchanged;
			Object rememberedEffect = composerImpl.rememberedValue();
			if (tvChanged != 0 || rememberedEffect == empty) {
				rememberedEffect = new FocusEffect(z, focusHandle, null);
				composerImpl.updateRememberedValue(rememberedEffect);
			}
			EffectsKt.LaunchedEffect(Unit.INSTANCE, (SuspendFunction2) rememberedEffect, composerImpl, 0);
			DebugScreens.screen(null, ComposableLambdaKt.rememberComposableLambda(1616377391, true, new RemoteConfigsContent(onBack, z, focusHandle, entries, onValueChange), composerImpl, 54), composerImpl, 48, 1);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new ComposableRestarter(entries, onBack, onValueChange, z, i));
		}
	}

	/**
	 * Shows a playback-failure stub: a black box over the caller's modifier with a full-size
	 * background image, and a centered 480-wide column. The column holds a white 20sp medium
	 * message, a 40 spacer and a 44-high retry button that takes focus through focusHandle and
	 * calls onRetry. focusHandle and onRetry must be non-null, and only onRetry is compared.
	 */
	public static final void RenritecPlayerFailureStub(Modifier combinable, FocusRequester focusHandle, Callback onRetry, Composer composer2, int i) {
		focusHandle.getClass();
		onRetry.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(1691170156);
		int dirty = i | (composerImpl.changedInstance(onRetry) ? 256 : 128);
		if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.RenritecPlayerFailureStub (RenritecPlayerFailureStub.kt:43)");
			}
			Modifier background = EnumEntriesFactory.background(combinable, ColorConstants.BLACK, ContextMenuColors.rectangleShape);
			MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
			int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
			CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, background);
			ComposeUiNode.Companion.getClass();
			Function0 constructor = ComposeUiNode.Companion.getConstructor();
			composerImpl.startReusableNode();
			if (composerImpl.getInserting()) {
				composerImpl.createNode(constructor);
			} else {
				composerImpl.useNode();
			}
			Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
			AnimationSpecs2.updateNode(composerImpl, setMeasurePolicy, boxPolicy);
			Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
			AnimationSpecs2.updateNode(composerImpl, setLocals, locals);
			Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
				AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
			}
			Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
			AnimationSpecs2.updateNode(composerImpl, setModifier, materialized);
			Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
			Images.image(PainterResources.painter(2131232228, 0, composerImpl), null, fillMaxSize, null, null, 0.0F, null, composerImpl, 440, 120);
			Modifier modifier2 = Modifier.Companion;
			Modifier width = SizeModifiers.width(modifier2, 480.0F);
			Alignment center = Alignment.Companion.getCenter();
			Modifier centered = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(width, center);
			Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
			MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontally, composerImpl, 54);
			int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
			CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
			Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, centered);
			composerImpl.startReusableNode();
			if (composerImpl.getInserting()) {
				composerImpl.createNode(constructor);
			} else {
				composerImpl.useNode();
			}
			AnimationSpecs2.updateNode(composerImpl, setMeasurePolicy, columnPolicy);
			AnimationSpecs2.updateNode(composerImpl, setLocals, columnLocals);
			if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
				AnimationSpecs2.setCompositeHash(composerImpl, columnKeyHash, setKeyHash);
			}
			AnimationSpecs2.updateNode(composerImpl, setModifier, columnMaterialized);
			String message = StringResources_androidKt.stringResource(2131953102, composerImpl, 0);
			long textColor = ColorPrimary.white;
			long fontSize = TextUnitKt.getSp(20);
			long lineHeight = TextUnitKt.getSp(24);
			long letterSpacing = TextUnitKt.getEm(0.01);
			FontFamily fontFamily = FontFamily.Companion.getDefault();
			FontWeight fontWeight = FontWeight.Companion.getMedium();
			MaterialText.text(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 3, 0, null,
					new TextStyle(textColor, fontSize, fontWeight, fontFamily, letterSpacing, 3, lineHeight, null, null, 0, 16613208), composerImpl, 0, 3072, 57342);
			VerticalSpacersKt.verticalSpacer(40.0F, null, composerImpl, 6);
			StubButtons.button(SizeModifiers.height(FocusRequesterModifierKt.focusRequester(modifier2, focusHandle), 44.0F), 2131953099, 0L, ColorPrimary.accent, 0L, 0L, true,
					false, null, null, 0, 0L, 0L, null, null, 0.0F, 2131231702, onRetry, composerImpl, 1572864, dirty << 15 & 0x1c00000,
					65460);
			if (StringBuilders.endNodeAndCheckTrace(composerImpl, true, true)) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new MultiLambda((byte) 25, i, combinable, focusHandle, onRetry));
		}
	}

	/**
	 * Returns a copy of range with the same start, end and tag, whose item is the value string of
	 * the StringAnnotation held by range. A null item throws NullPointerException, and any other
	 * item type throws ClassCastException.
	 */
	public static final AnnotatedRange toStringRange(AnnotatedRange range) {
		Object item = range.item;
		item.getClass();
		String value = ((StringAnnotation) item).value;
		int start = range.start;
		int end = range.end;
		String tag = range.tag;
		return new AnnotatedRange(start, end, value, tag);
	}

	/**
	 * Shows the segment picker: a full-width focus-group column with a title that changes with
	 * focus, and a lazy row of segments. When nothing is selected yet, it looks up the segment at
	 * the player's current position and writes it into the view model's selected state during
	 * composition. The row starts at the selected index, or 0, with an offset of −238 dp converted
	 * to pixels.
	 */
	public static final void SegmentSelector(Modifier combinable, SegmentSelectorViewModel viewModel, OneArgFunction onSegmentClick, OneArgFunction onFocusChange, OneArgFunction onSegmentFocus, Composer composer2, int i) {
		viewModel.getClass();
		onSegmentClick.getClass();
		onFocusChange.getClass();
		onSegmentFocus.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-1578988390);
		int dirty = i | (composerImpl.changed(combinable) ? 4 : 2) | (composerImpl.changed(viewModel) ? 32 : 16) | (composerImpl.changedInstance(onSegmentClick) ? 256 : 128) | (composerImpl.changedInstance(onFocusChange) ? 2048 : 1024)
				| (composerImpl.changedInstance(onSegmentFocus) ? 16384 : 8192);
		if (composerImpl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.segments.SegmentSelector (SegmentsSelector.kt:48)");
			}
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (remembered == empty) {
				remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
				composerImpl.updateRememberedValue(remembered);
			}
			MutableState focused = (MutableState) remembered;
			State segments = androidx.compose.runtime.SnapshotStateKt.collectAsState(viewModel.segments, null, composerImpl, 0, 7);
			SegmentItem selected = (SegmentItem) androidx.compose.runtime.SnapshotStateKt.collectAsState(viewModel.selectedSegment, null, composerImpl, 0, 7).getValue();
			// A null selection is resolved from the player's current position; the result, which
			// may itself be null, is written back before the list state is created.
			if (selected == null) {
				selected = viewModel.findSegmentAt(viewModel.player.controller.getCurrentPosition());
				viewModel.selectedSegmentState.update(selected);
			}
			// The initial index is the selected segment's index or 0. The scroll offset is −238 dp
			// in pixels, using the density from the composition.
			ListStateImpl listState = ListStates.remember(selected != null ? selected.index : 0, -((DensityScope) composerImpl.consume(PlatformLocals.localDensity)).toPx(238.0F), composerImpl, 0);
			Object rememberedFactory = composerImpl.rememberedValue();
			if (rememberedFactory == empty) {
				FocusRequester defaultHandle = FocusRequester.Companion.getDefault();
				rememberedFactory = FocusHandleFactory.INSTANCE;
				composerImpl.updateRememberedValue(rememberedFactory);
			}
			((FocusHandleFactory) rememberedFactory).getClass();
			FocusRequester titleFocus = new FocusRequester();
			FocusRequester listFocus = new FocusRequester();
			int viewModelBits = dirty & 0x70;
			int viewModelChanged = viewModelBits == 32 ? 1 : 0;
			Object rememberedDispose = composerImpl.rememberedValue();
			if (viewModelChanged != 0 || rememberedDispose == empty) {
				rememberedDispose = new DisposeCallback(viewModel, (byte) 15);
				composerImpl.updateRememberedValue(rememberedDispose);
			}
			OneArgFunction dispose = (OneArgFunction) rememberedDispose;
			// The remembered DisposeCallback is registered as a DisposableEffect keyed on Unit, so
			// it is set up once when entering composition and disposed on leaving. It is rebuilt
			// when the viewModel slot reports changed.
			EffectsKt.DisposableEffect(Unit.INSTANCE, dispose, composerImpl, 0);
			Modifier fullWidth = SizeKt.fillMaxWidth(FocusableKt.focusGroup(combinable), 1.0F);
			int focusChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
			Object rememberedFocus = composerImpl.rememberedValue();
			MutableState focusedState;
			// The focus callback updates focused and forwards to onFocusChange. It is rebuilt only
			// when onFocusChange's slot reports changed.
			if (focusChanged == 0 && rememberedFocus != empty) {
				focusedState = focused;
			} else {
				rememberedFocus = new SelectorFocusCallback(onFocusChange, focusedState = focused, (byte) 7);
				composerImpl.updateRememberedValue(rememberedFocus);
			}
			Modifier columnModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(fullWidth, (OneArgFunction) rememberedFocus);
			MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
			int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
			CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
			ComposeUiNode.Companion.getClass();
			Function0 constructor = ComposeUiNode.Companion.getConstructor();
			composerImpl.startReusableNode();
			if (composerImpl.getInserting()) {
				composerImpl.createNode(constructor);
			} else {
				composerImpl.useNode();
			}
			AnimationSpecs2.updateNode(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
			AnimationSpecs2.updateNode(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
			Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
				AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
			}
			AnimationSpecs2.updateNode(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
			Modifier modifier2 = Modifier.Companion;
			Modifier padded = PaddingModifiers.padding(modifier2, 0.0F, 0.0F, 0.0F, 24.0F);
			Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
			Modifier titleModifier = padded.then(new AlignmentModifier(centerHorizontally));
			String title;
			// Reading focusedState here makes the title follow focus changes, and each title
			// string sits in its own replace group.
			if ((Boolean) focusedState.getValue()) {
				composerImpl.startReplaceGroup(-1827253167);
				title = StringResources_androidKt.stringResource(2131953345, composerImpl, 0);
				composerImpl.endReplaceGroup();
			} else {
				composerImpl.startReplaceGroup(-1827170924);
				title = StringResources_androidKt.stringResource(2131953344, composerImpl, 0);
				composerImpl.endReplaceGroup();
			}
			long titleColor = ColorPrimary.gray;
			FontWeight fontWeight = FontWeight.Companion.getMedium();
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
			}
			MaterialTypography typography = (MaterialTypography) composerImpl.consume(MaterialTypographyLocals.local);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			TextStyle bodyStyle = typography.body;
			MaterialText.text(title, titleModifier, titleColor, 0L, null, fontWeight, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 196608, 0,
					64984);
			Modifier listModifier = FocusModifiers.restore(FocusRequesterModifierKt.focusRequester(modifier2, titleFocus).then(new AlignmentModifier(centerHorizontally)), listFocus);
			PaddingSpec contentPadding = UiHelpers.paddingValues(50.0F, 2);
			SpacedArrangement arrangement = new SpacedArrangement(20.0F, true, new DispatchLambda4(centerHorizontally, (byte) 1));
			// The row content is rebuilt when segments, the selection or listFocus compare
			// different, or when the onSegmentClick, onSegmentFocus or viewModel slots report
			// changed.
			boolean contentChanged = composerImpl.changed(segments) | composerImpl.changed(selected) | composerImpl.changed(listFocus) | (dirty & 0x380) == 256 | (dirty & 0xe000) == 16384 | viewModelBits == 32;
			Object rememberedContent = composerImpl.rememberedValue();
			if (contentChanged || rememberedContent == empty) {
				SegmentListContent content = new SegmentListContent(segments, selected, onSegmentClick, onSegmentFocus, viewModel, listFocus, focusedState);
				composerImpl.updateRememberedValue(content);
				rememberedContent = content;
			}
			ListsAndTransitions.lazyRow(listModifier, listState, contentPadding, arrangement, null, null, false, null, (OneArgFunction) rememberedContent, composerImpl, 24960, 488);
			composerImpl.endNode();
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new SelectorRestarter(combinable, viewModel, onSegmentClick, onFocusChange, onSegmentFocus, i, (byte) 9));
		}
	}

	/**
	 * Builds the speech-recognition debug screen. The language and recognition availability are
	 * computed once and remembered, then passed together with state and all callbacks to the
	 * content lambda inside a debug screen. The language comes from the speech service's config
	 * and needs SpeechServices.instance; availability needs the platform services registry.
	 */
	public static final void SpeechRecognitionScreen(SpeechRecognitionState state, OneArgFunction nf, OneArgFunction nf1, OneArgFunction nf2, OneArgFunction nf3, OneArgFunction nf4, OneArgFunction nf6, OneArgFunction nf7, OneArgFunction nf8, OneArgFunction nf9,
			Callback lf, Callback lf1, OneArgFunction nf10, SuspendFunction2 bg, Composer composer2, int i) {
		state.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(1022861722);
		int dirty = i | (composerImpl.changed(state) ? 4 : 2) | (composerImpl.changedInstance(nf) ? 32 : 16) | (composerImpl.changedInstance(nf1) ? 256 : 128) | (composerImpl.changedInstance(nf2) ? 2048 : 1024)
				| (composerImpl.changedInstance(nf3) ? 16384 : 8192) | (composerImpl.changedInstance(nf4) ? 131072 : 65536) | (composerImpl.changedInstance(nf6) ? 1048576 : 524288)
				| (composerImpl.changedInstance(nf7) ? 8388608 : 4194304) | (composerImpl.changedInstance(nf8) ? 67108864 : 33554432)
				| (composerImpl.changedInstance(nf9) ? 536870912 : 268435456);
		int dirty1 = (composerImpl.changedInstance(lf) ? 4 : 2) | (composerImpl.changedInstance(lf1) ? 32 : 16) | (composerImpl.changedInstance(nf10) ? 256 : 128);
		int dirty2 = composerImpl.changedInstance(bg) ? 2048 : 1024;
		boolean available = false;
		// Three flag words cover sixteen parameters: the first ten slots in dirty, lf, lf1 and
		// nf10 in dirty1, and bg alone in slot 3 of dirty2. The body is skipped only when all of
		// them report unchanged.
		if (composerImpl.shouldExecute((dirty & 0x12492493) != 306783378 || ((dirty1 | dirty2) & 0x493) != 1170, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.recognition.SpeechRecognitionScreen (SpeechRecognitionScreen.kt:40)");
			}
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (remembered == empty) {
				SpeechServiceAccessor accessor;
				// Without a SpeechServices instance there is no accessor, and an illegal-state
				// error is reported with the message shown.
				if (SpeechServices.instance != null) {
					accessor = new SpeechServiceAccessor((byte) 10);
				} else {
					accessor = null;
				}
				if (accessor == null) {
					MultiAdapter.throwIllegalStateMessage("SpeechRecognitionService not initialized");
					return;
				}
				remembered = accessor.getConfig().getLanguage();
				composerImpl.updateRememberedValue(remembered);
			}
			String language = (String) remembered;
			Object rememberedAvailable = composerImpl.rememberedValue();
			if (rememberedAvailable == empty) {
				PlatformServices services = PlatformServiceRegistry.services;
				if (services == null) {
					MultiAdapter.throwIllegalStateMessage("PlatformServices not initialized");
					return;
				}
				ServiceProvider provider;
				// A provider is known only when the registry returns a non-null provider-specific
				// services object. Case 1 of the switch map asks
				// SpeechRecognizer.isRecognitionAvailable using the registry's context, case 2
				// counts as available, and an unknown provider (index −1) leaves availability
				// false.
				if (services.getGoogleServices() != null) {
					provider = ServiceProvider.GOOGLE;
				} else {
					provider = null;
				}
				int providerIndex;
				if (provider == null) {
					providerIndex = -1;
				} else {
					providerIndex = bfd.$SwitchMap$unnamed$dw9[provider.ordinal()];
				}
				if (providerIndex != 1) {
					if (providerIndex == 2) {
						available = true;
					}
				} else {
					available = SpeechRecognizer.isRecognitionAvailable((Context) services.context);
				}
				rememberedAvailable = available;
				composerImpl.updateRememberedValue(rememberedAvailable);
			}
			boolean recognitionAvailable = (Boolean) rememberedAvailable;
			DebugScreens.screen(null,
					ComposableLambdaKt.rememberComposableLambda(-480380394, true,
					new RecognitionContent(language, recognitionAvailable, state, nf, nf1, nf2, nf3, nf4, nf6, nf10, nf7, nf8, nf9, lf, bg, lf1), composerImpl, 54),
					composerImpl, 48, 1);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new RecognitionRestarter(state, nf, nf1, nf2, nf3, nf4, nf6, nf7, nf8, nf9, lf, lf1, nf10, bg, i));
		}
	}

	/**
	 * Loads model through the image loader for the current Context and shows it as a subcomposed
	 * image, centered and scaled to fit, with content rendering its states. It opens no restart
	 * group of its own, and its two trace sections are nested and closed in reverse order.
	 */
	public static final void SubcomposeAsyncImage(Object model, Modifier combinable, ComposableLambda content, Composer composer2) {
		Alignment center = Alignment.Companion.getCenter();
		if (ComposeTracer.isTraceInProgress()) {
			ComposeTracer.traceEventStart("coil3.compose.SubcomposeAsyncImage (SingletonSubcomposeAsyncImage.kt:65)");
		}
		LocalKey localContext = AndroidCompositionLocals_androidKt.b;
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		ImageLoaderImpl imageLoader = ImageLoaders.get((Context) composerImpl.consume(localContext));
		if (ComposeTracer.isTraceInProgress()) {
			ComposeTracer.traceEventStart("coil3.compose.SubcomposeAsyncImage (SubcomposeAsyncImage.kt:82)");
		}
		// The request state combines model, the equalizer from ImageLocals and the loader.
		ImageRequestState requestState = new ImageRequestState(model, (ImageModelEqualizer) composerImpl.consume(ImageLocals.localEqualizer), imageLoader);
		int marker = ImageMarkers.marker;
		AsyncImageContent imageContent = new AsyncImageContent(content, (byte) 2);
		ComposableLambda lambda = new ComposableLambda(-1106738291, true, imageContent);
		SubcomposeImages.image(requestState, combinable, AsyncImagePainter.v, null, center, ContentScales.fit, lambda, composerImpl, 1573296, 0);
		if (ComposeTracer.isTraceInProgress()) {
			ComposeTracer.traceEventEnd();
		}
		if (ComposeTracer.isTraceInProgress()) {
			ComposeTracer.traceEventEnd();
		}
	}

	/**
	 * Encodes value into a JSON tree: a JsonTreeEncoder built with json and a capture callback
	 * writes the finished element into result, which is then returned. If no element was captured,
	 * throwUninitialized reports "result", so this method does not return null.
	 */
	public static final JsonElement encodeToJsonElement(JsonFormat json, Object value, SerializationStrategy serializer) {
		json.getClass();
		serializer.getClass();
		ObjectRef result = new ObjectRef();
		new JsonTreeEncoder(json, new ResultCapture(result, (byte) 2), (byte) 1).encodeSerializableValue(serializer, value);
		Object element = result.element;
		if (element == null) {
			Objects2.throwUninitialized("result");
			throw null;
		}
		return (JsonElement) element;
	}

	/**
	 * Draws the switch knob for state. While LOADING it shows a medium loader, using the static
	 * light style when staticLight is set. Otherwise it paints a 24-size canvas in the ball color
	 * resolved for state. The drawer is remembered and rebuilt only when that color changes, and
	 * state is compared through its ordinal.
	 */
	public static final void SwitchBall(int i, Composer composer2, SwitchState state, Modifier combinable, boolean staticLight) {
		state.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(2096050782);
		int dirty;
		if ((i & 6) == 0) {
			dirty = (composerImpl.changed(state.ordinal()) ? 4 : 2) | i;
		} else {
			dirty = i;
		}
		if ((i & 0x30) == 0) {
			dirty |= composerImpl.changed(staticLight) ? 32 : 16;
		}
		if ((i & 0x180) == 0) {
			dirty |= composerImpl.changed(combinable) ? 256 : 128;
		}
		if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.switcher.base.SwitchBall (SwitchBall.kt:22)");
			}
			SwitchTokenSet tokens = SwitchTokens.DEFAULTS.tokens;
			long ballColor = SwitchTokens.resolve(state, composerImpl).ball.color;
			if (state == SwitchState.LOADING) {
				composerImpl.startReplaceGroup(-1080352385);
				LoaderStyle style = staticLight ? LoaderStyle.STATIC_LIGHT : LoaderStyle.DEFAULT;
				Loaders.loader(LoaderSize.M, style, combinable, composerImpl, dirty & 0x380 | 6, 0);
				composerImpl.endReplaceGroup();
			} else {
				composerImpl.startReplaceGroup(-1080150048);
				Modifier size = SizeModifiers.size(combinable, 24.0F);
				boolean colorChanged = composerImpl.changed(ballColor);
				Object remembered = composerImpl.rememberedValue();
				if (colorChanged || remembered == Composer.Companion.getEmpty()) {
					remembered = new BallDrawer(ballColor, (byte) 5);
					composerImpl.updateRememberedValue(remembered);
				}
				CanvasComposables.canvas(size, (OneArgFunction) remembered, composerImpl, 0);
				composerImpl.endReplaceGroup();
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new SwitchBallRestarter(state, staticLight, combinable, i));
		}
	}

	/**
	 * Maps a zero-based ordinal to a one-based value in 1..6 by linear search, so ordinal 3
	 * returns 4. Any ordinal outside 0..5, including negative ones, falls back to 1.
	 */
	public static int findMatchingValue(int ordinal) {
		int[] values = {1, 2, 3, 4, 5, 6};
		for (int index = 0; index < 6; index++) {
			int value = values[index];
			int candidate = value - 1;
			if (value == 0) {
				throw null;
			}
			if (candidate == ordinal) {
				return value;
			}
		}
		return 1;
	}

	/**
	 * Shows one tariff as a card 256 wide, whose height comes from valueOf2 when given, drawn with
	 * a 3-wide white border spec and 16-radius corners. callback2 is passed as the card's first
	 * argument. callback is kept current through rememberUpdatedState and driven by an effect
	 * keyed on the focus value. A global-position callback receives valueOf2 and oneArgFunction.
	 */
	public static final void TariffItem(Modifier combinable, ValueOf2 valueOf2, String str, String str2, String str3, String str4, String str5, ReadOnlyList benefits, OneArgFunction oneArgFunction,
			Callback callback, Callback callback2, Composer composer2, int i) {
		benefits.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(1356658129);
		int dirty = i | (composerImpl.changed(combinable) ? 4 : 2) | (composerImpl.changed(valueOf2) ? 32 : 16) | (composerImpl.changed(str) ? 256 : 128) | (composerImpl.changed(str2) ? 2048 : 1024)
				| (composerImpl.changed(str3) ? 16384 : 8192) | (composerImpl.changed(str4) ? 131072 : 65536) | (composerImpl.changed(str5) ? 1048576 : 524288)
				| (composerImpl.changed(benefits) ? 8388608 : 4194304) | (composerImpl.changedInstance(callback) ? 536870912 : 268435456);
		int dirty1;
		if (composerImpl.changedInstance(callback2)) {
			dirty1 = 4;
		} else {
			dirty1 = 2;
		}
		int unchanged = 0;
		if (composerImpl.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.view.TariffItem (TariffItem.kt:58)");
			}
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			// The interaction source is remembered, created by createInteractionSource on first
			// composition, and feeds both the focus state and the card.
			InteractionSourceImpl interactionSource = (InteractionSourceImpl) (remembered == empty ? StringBuilders.createInteractionSource(composerImpl) : remembered);
			State focused = InteractionStates.collectIsFocused(interactionSource, composerImpl, 6);
			// rememberUpdatedState lets the long-running focus effect call the latest callback
			// without being restarted when the callback changes.
			MutableState onFocusedState = SnapshotStateKt.rememberUpdatedState(callback, composerImpl, 0);
			Modifier modifier2 = Modifier.Companion;
			Modifier sizeModifier;
			// A null valueOf2, or a null height modifier, falls back to a modifier built from 198
			// and 317.
			if (valueOf2 == null || (sizeModifier = SizeModifiers.height(modifier2, valueOf2.height)) == null) {
				sizeModifier = androidx.compose.foundation.layout.b.d(modifier2, 198.0F, 317.0F);
			}
			Boolean value = (Boolean) focused.getValue();
			value.getClass();
			boolean effectChanged = composerImpl.changed(focused) | composerImpl.changed(onFocusedState);
			Object rememberedEffect = composerImpl.rememberedValue();
			if (effectChanged || rememberedEffect == empty) {
				rememberedEffect = new FocusChangeEffect(focused, onFocusedState, null);
				composerImpl.updateRememberedValue(rememberedEffect);
			}
			// The effect restarts whenever the focused value flips, and its object is rebuilt when
			// the focus state or the updated-callback holder compares different.
			EffectsKt.LaunchedEffect(value, (SuspendFunction2) rememberedEffect, composerImpl, 0);
			Modifier cardModifier = SizeModifiers.width(combinable, 256.0F).then(sizeModifier);
			int sizeChanged = (dirty & 0x70) == 32 ? 1 : unchanged;
			Object rememberedCallback = composerImpl.rememberedValue();
			if (sizeChanged != 0 || rememberedCallback == empty) {
				// The position callback is rebuilt only when valueOf2's slot reports changed; it
				// captures valueOf2 and oneArgFunction.
				rememberedCallback = new FocusCallback(valueOf2, oneArgFunction, (byte) 18);
				composerImpl.updateRememberedValue(rememberedCallback);
			}
			Modifier positionedModifier = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(cardModifier, (OneArgFunction) rememberedCallback);
			RoundedShape defaultShape = TvCardDefaults.shape;
			CardBorder border = TvCardDefaults.border(new BorderSpec(AttributeUtils.border(3.0F, ColorPrimary.white), DpUtils.roundedCorners(16.0F), 2), composerImpl, 5);
			CardScale scale = new CardScale(1.0F);
			TvCards.card(callback2, positionedModifier, null, null, TvCardDefaults.colors(6, 62, ColorKt.Color(0x00000000), composerImpl), scale, border, null, interactionSource,
					ComposableLambdaKt.rememberComposableLambda(295431751, true, new TariffContent(valueOf2, str, str2, str3, benefits, str5, str4, focused, (byte) 2), composerImpl, 54), composerImpl, 0x36000000 | dirty1 & 0xe,
					140);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new TariffItemRestarter(combinable, valueOf2, str, str2, str3, str4, str5, benefits, oneArgFunction, callback, callback2, i));
		}
	}

	/**
	 * Returns a capacity of at least minCapacity. That is oldCapacity if it already suffices,
	 * otherwise old + old/2 + 1, and when that is still too small, the smallest power of two not
	 * below minCapacity. For example, (10, 12) gives 16; (4, 100) first gives 7, which is too
	 * small, so highestOneBit(99) = 64 and the result is 128. A result that overflows to negative
	 * becomes Integer.MAX_VALUE, and a negative minCapacity reports an illegal argument.
	 */
	public static int growCapacity(int oldCapacity, int minCapacity) {
		if (minCapacity >= 0) {
			if (minCapacity <= oldCapacity) {
				return oldCapacity;
			}
			int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
			if (newCapacity < minCapacity) {
				int highestOneBit = Integer.highestOneBit(minCapacity - 1);
				newCapacity = highestOneBit + highestOneBit;
			}
			return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
		}
		MultiAdapter.illegalArgument("cannot store more than Integer.MAX_VALUE elements");
		return 0;
	}

	/**
	 * Shows a full-width row with space between its items: str in white bold 20sp, and, only for a
	 * non-empty str2, a 24-high badge with 8-radius rounded corners on the overlay color holding
	 * str2 in 16sp. An empty str2 still opens an empty replace group under its own key.
	 */
	public static final void TariffTime(int i, Composer composer2, Modifier combinable, String str, String str2) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-729848163);
		int dirty = i | 6 | (composerImpl.changed(str) ? 32 : 16) | (composerImpl.changed(str2) ? 256 : 128);
		Modifier resultModifier;
		if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.view.Time (TariffItem.kt:143)");
			}
			Modifier modifier2 = Modifier.Companion;
			Modifier fullWidth = SizeKt.fillMaxWidth(modifier2, 1.0F);
			MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composerImpl, 6);
			int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
			CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fullWidth);
			ComposeUiNode.Companion.getClass();
			Function0 constructor = ComposeUiNode.Companion.getConstructor();
			composerImpl.startReusableNode();
			if (composerImpl.getInserting()) {
				composerImpl.createNode(constructor);
			} else {
				composerImpl.useNode();
			}
			Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
			AnimationSpecs2.updateNode(composerImpl, setMeasurePolicy, rowPolicy);
			Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
			AnimationSpecs2.updateNode(composerImpl, setLocals, locals);
			Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
				AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
			}
			Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
			AnimationSpecs2.updateNode(composerImpl, setModifier, materialized);
			FontFamily fontFamily = FontFamily.Companion.getDefault();
			FontWeight fontWeight = FontWeight.Companion.getBold();
			long fontSize = TextUnitKt.getSp(20);
			long lineHeight = TextUnitKt.getSp(24);
			long letterSpacing = TextUnitKt.getEm(0.01);
			long textColor = ColorPrimary.white;
			TextComposables.text(str, null, textColor, fontSize, fontWeight, fontFamily, letterSpacing, null, lineHeight, 2, false, 1, 0, null, composerImpl, dirty >> 3 & 0xe | 0x6186000, 25008,
					239146);
			if (str2.length() > 0) {
				composerImpl.startReplaceGroup(534563634);
				Modifier badgeModifier = EnumEntriesFactory.background(modifier2, ColorPrimary.overlay, DpUtils.roundedCorners(8.0F));
				MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
				int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
				CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
				Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, badgeModifier);
				composerImpl.startReusableNode();
				if (composerImpl.getInserting()) {
					composerImpl.createNode(constructor);
				} else {
					composerImpl.useNode();
				}
				AnimationSpecs2.updateNode(composerImpl, setMeasurePolicy, boxPolicy);
				AnimationSpecs2.updateNode(composerImpl, setLocals, boxLocals);
				if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
					AnimationSpecs2.setCompositeHash(composerImpl, boxKeyHash, setKeyHash);
				}
				AnimationSpecs2.updateNode(composerImpl, setModifier, boxMaterialized);
				Modifier height = SizeModifiers.height(modifier2, 24.0F);
				Alignment center = Alignment.Companion.getCenter();
				Modifier badgeText = PaddingModifiers.padding(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(height, center), 8.0F, 1.0F);
				long badgeFontSize = TextUnitKt.getSp(16);
				long badgeLineHeight = TextUnitKt.getSp(21);
				// str2's change bits move from slot 2 to slot 0 for the badge text.
				TextComposables.text(str2, badgeText, textColor, badgeFontSize, fontWeight, fontFamily, TextUnitKt.getEm(0.02), null, badgeLineHeight, 2, false, 1, 0, null, composerImpl,
						dirty >> 6 & 0xe | 0x6186000, 25008, 239144);
				composerImpl.endNode();
				composerImpl.endReplaceGroup();
			} else {
				composerImpl.startReplaceGroup(535439105);
				composerImpl.endReplaceGroup();
			}
			composerImpl.endNode();
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			resultModifier = modifier2;
		} else {
			composerImpl.skipToGroupEnd();
			resultModifier = combinable;
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new TimeRestarter(resultModifier, str, str2, i));
		}
	}

	/**
	 * Reads a serialized map stored under str and returns an unmodifiable copy without entries
	 * whose key or value is null. A missing entry yields the shared empty map. Keys and values are
	 * cast to Integer, so any other type throws ClassCastException, and a stored value that is not
	 * a Map fails the first cast.
	 */
	public static Map getIntegerMapFromBundle(Bundle bundle, String str) {
		Map map = (Map) bundle.getSerializable(str);
		if (map == null) {
			return EmptyMaps.EMPTY_MAP;
		}
		HashMap map2 = new HashMap<>();
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			// Null entries, null keys and null values are dropped silently, so the result can be
			// smaller than the stored map.
			if (entry != null && entry.getKey() != null && entry.getValue() != null) {
				map2.put((Integer) entry.getKey(), (Integer) entry.getValue());
			}
		}
		return Collections.unmodifiableMap(map2);
	}

	/**
	 * Registers a position callback on the view model, then shows the bar only while the view
	 * model reports scrubbing; otherwise it emits an empty full-width box. The bar receives the
	 * position flow, a gap of 2, the state of the current segment marker and a reference to
	 * onPositionInRootChange. After a run, f is overwritten with 2, so the restarter passes that
	 * value.
	 */
	public static final void Timebar(Modifier combinable, PlaybackPositionViewModel playbackPositionViewModel, boolean z, ReadOnlyList chapters, float f, TimebarStyle style, Composer composer2, int i) {
		chapters.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-265276503);
		int dirty;
		if ((i & 6) == 0) {
			dirty = (composerImpl.changed(combinable) ? 4 : 2) | i;
		} else {
			dirty = i;
		}
		if ((i & 0x30) == 0) {
			dirty |= composerImpl.changed(playbackPositionViewModel) ? 32 : 16;
		}
		if ((i & 0x180) == 0) {
			dirty |= composerImpl.changed(z) ? 256 : 128;
		}
		// Slot 4 (f) is forced with 0x6000 instead of being compared. chapters and style are
		// compared only when the caller left their slots at 0.
		int dirty2 = ((i & 0xc00) == 0 ? dirty | (composerImpl.changed(chapters) ? 2048 : 1024) : dirty) | 0x6000;
		int dirty3 = (0x30000 & i) == 0 ? dirty2 | (composerImpl.changed(style) ? 131072 : 65536) : dirty2;
		if (composerImpl.shouldExecute((0x12493 & dirty3) != 74898, dirty3 & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.timebar.Timebar (Timebar.kt:51)");
			}
			int viewModelBits = dirty3 & 0x70;
			int viewModelChanged = viewModelBits == 32 ? 1 : 0;
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (viewModelChanged != 0 || remembered == empty) {
				remembered = new PositionCallback(playbackPositionViewModel, (byte) 1);
				composerImpl.updateRememberedValue(remembered);
			}
			OneArgFunction callback = (OneArgFunction) remembered;
			int shifted = dirty3 >> 3;
			// The callback is rebuilt when the viewModel slot reports changed, and only the
			// viewModel slot is forwarded.
			ComposeExtensions.registerCallback(playbackPositionViewModel, null, callback, composerImpl, shifted & 0xe);
			State scrubbing = androidx.compose.runtime.SnapshotStateKt.collectAsState(playbackPositionViewModel.isScrubbing, null, composerImpl, 0, 7);
			NodeSource source = (NodeSource) androidx.compose.runtime.SnapshotStateKt.collectAsState(playbackPositionViewModel.segmentMarker, null, composerImpl, 0, 7).getValue();
			// A missing segment marker passes a null stateNode, for which TimebarInternal uses its
			// empty defaults.
			StateNode stateNode = source != null ? source.getState() : null;
			if ((Boolean) scrubbing.getValue()) {
				composerImpl.startReplaceGroup(-111809669);
				FontCacheEntry position = playbackPositionViewModel.positionFlow;
				int referenceChanged = viewModelBits == 32 ? 1 : 0;
				Object rememberedReference = composerImpl.rememberedValue();
				if (referenceChanged != 0 || rememberedReference == empty) {
					rememberedReference = new MethodReference2(2, playbackPositionViewModel, PlaybackPositionViewModel.class, "onPositionInRootChange",
							"onPositionInRootChange-F04Uxho(Landroidx/compose/ui/geometry/Offset;Landroidx/compose/ui/unit/IntSize;)V",
							0, (byte) 6);
					composerImpl.updateRememberedValue(rememberedReference);
				}
				// The flags move z and chapters down one slot to match TimebarInternal's parameter
				// order, and keep f's and style's slots in place.
				TimebarInternal(combinable, z, chapters, position, 2.0F, style, stateNode, (SuspendFunction2) (KFunction) rememberedReference, composerImpl,
						dirty3 & 0xe | shifted & 0x70 | shifted & 0x380 | 0xe000 & dirty3 | 0x70000 & dirty3);
				composerImpl.endReplaceGroup();
			} else {
				composerImpl.startReplaceGroup(-111404406);
				Placeholders.emptyBox(composerImpl, SizeKt.fillMaxWidth(combinable, 1.0F));
				composerImpl.endReplaceGroup();
			}
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			f = 2.0F;
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new TimebarRestarter(combinable, playbackPositionViewModel, z, chapters, f, style, i));
		}
	}

	/**
	 * Draws the timebar on a canvas from the position state, segment markers and chapters, and
	 * reports layout changes through suspendFunction2 via onGloballyPositioned. The height is 5
	 * when collapsed and 8 when z is set. Without a stateNode it uses duration 2, position 0 and
	 * buffered 1, and builds no markers.
	 */
	public static final void TimebarInternal(Modifier combinable, boolean z, ReadOnlyList chapters, FontCacheEntry position, float f, TimebarStyle style, StateNode stateNode, SuspendFunction2 suspendFunction2, Composer composer2, int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(1977039129);
		int dirty;
		if ((i & 6) == 0) {
			dirty = (composerImpl.changed(combinable) ? 4 : 2) | i;
		} else {
			dirty = i;
		}
		if ((i & 0x30) == 0) {
			dirty |= composerImpl.changed(z) ? 32 : 16;
		}
		if ((i & 0x180) == 0) {
			dirty |= composerImpl.changed(chapters) ? 256 : 128;
		}
		if ((i & 0xc00) == 0) {
			dirty |= composerImpl.changed(position) ? 2048 : 1024;
		}
		if ((i & 0x6000) == 0) {
			dirty |= composerImpl.changed(f) ? 16384 : 8192;
		}
		if ((0x30000 & i) == 0) {
			dirty |= composerImpl.changed(style) ? 131072 : 65536;
		}
		if ((i & 0x180000) == 0) {
			dirty |= composerImpl.changed(stateNode) ? 1048576 : 524288;
		}
		if ((i & 0xc00000) == 0) {
			dirty |= composerImpl.changedInstance(suspendFunction2) ? 8388608 : 4194304;
		}
		boolean chaptersChanged = true;
		if (composerImpl.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.timebar.TimebarInternal (Timebar.kt:88)");
			}
			long duration;
			if (stateNode != null) {
				duration = stateNode.duration;
			} else {
				duration = 2L;
			}
			long currentPosition;
			if (stateNode != null) {
				currentPosition = stateNode.position;
			} else {
				currentPosition = 0L;
			}
			long buffered;
			if (stateNode != null) {
				buffered = stateNode.buffered;
			} else {
				buffered = 1L;
			}
			// The markers are recomputed only when the segment list or the duration compares
			// different; otherwise the remembered SegmentMarkers is reused.
			boolean segmentsChanged = composerImpl.changed(stateNode != null ? stateNode.segments : null) | composerImpl.changed(duration);
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (segmentsChanged || remembered == empty) {
				ReadOnlyList emptyList = ReadOnlyLists.EMPTY;
				List segments;
				if (stateNode == null || (segments = stateNode.segments) == null) {
					segments = emptyList;
				}
				segments.getClass();
				// Markers need a non-empty list and a positive duration; otherwise both the marker
				// list and the length list are empty.
				if (!segments.isEmpty() && duration > 0L) {
					List visible;
					// Lists of fewer than 50 segments are used as they are, neither filtered nor
					// sorted; only larger lists are thinned.
					if (segments.size() < 50) {
						visible = (List) segments;
					} else if (!segments.isEmpty() && duration > 0L) {
						// thin out dense segment lists: keep segments at least 10 s and 2% of the duration apart
						int durationSec = (int) (duration / 1000L);
						Iterable iterable = (Iterable) segments;
						ArrayList inRange = new ArrayList<>();
						// Segments starting outside 0..durationSec − 1 are dropped, and the rest
						// are sorted with SegmentPositionComparator.
						for (Object item : iterable) {
							int start = ((Segment) item).getFromPositionSec();
							if (start >= 0 && start < durationSec) {
								inRange.add(item);
							}
						}
						List sorted = CollectionUtils.sortedWith(inRange, new SegmentPositionComparator((byte) 0));
						if (sorted.isEmpty()) {
							visible = EmptyList.INSTANCE;
						} else {
							// The previous candidate is kept only when the next segment starts at
							// least 10 and more than minGap after it; otherwise the next segment
							// is dropped. Example: a duration of 3600000 gives durationSec 3600
							// and minGap 72. With starts 0, 30, 100, segment 30 is dropped (gap
							// 30), 0 is kept when 100 arrives (gap 100), and 100 is kept at the
							// end because 3600 − 100 = 3500.
							int minGap = durationSec * 2 / 100;
							ArrayList kept = new ArrayList<>();
							visible = kept;
							Segment previous = (Segment) CollectionUtils.first(sorted);
							int size = sorted.size();
							for (int index = 1; index < size; index++) {
								Segment next = (Segment) sorted.get(index);
								int gap = next.getFromPositionSec() - previous.getFromPositionSec();
								if (gap >= 10 && gap > minGap) {
									kept.add(previous);
									previous = next;
								}
							}
							int tail = durationSec - previous.getFromPositionSec();
							// The last candidate is kept when it leaves enough room before the end
							// by the same rule, or unconditionally when nothing was kept, so a
							// non-empty sorted list never yields an empty result.
							if (kept.isEmpty() || tail >= 10 && tail > minGap) {
								kept.add(previous);
							}
						}
					} else {
						visible = (List) segments;
					}
					ReadOnlyList markers = ComposeExtensions.toReadOnlyList((Iterable) visible);
					if (!markers.isEmpty()) {
						// lengths[k] is the distance from marker k to the next marker, and the
						// last length runs to the end of the duration. For example, markers at 0
						// and 100 with durationSec 3600 give {100, 3500}.
						ArrayList lengths = new ArrayList<>();
						List markerList = (List) markers;
						int size = ((Collection) markerList).size();
						int previousStart = 0;
						for (int index = 0; index < size; index++) {
							Segment segment = (Segment) markerList.get(index);
							if (index != 0) {
								lengths.add(Integer.valueOf(segment.getFromPositionSec() - previousStart));
							}
							previousStart = segment.getFromPositionSec();
						}
						lengths.add(Integer.valueOf((int) (duration / 1000L) - previousStart));
						emptyList = ComposeExtensions.toReadOnlyList(lengths);
					}
					remembered = new SegmentMarkers(markers, emptyList);
				} else {
					remembered = new SegmentMarkers(emptyList, emptyList);
				}
				composerImpl.updateRememberedValue(remembered);
			}
			SegmentMarkers segmentMarkers = (SegmentMarkers) remembered;
			float collapsedHeight = CommonUtils.dpToPx(5.0F, composerImpl, 0);
			float thumbRadius = CommonUtils.dpToPx(6.0F, composerImpl, 0);
			// Only the gap width depends on f, so it is converted with f's slot bits; the fixed
			// heights and the radius pass 0.
			float gapWidth = CommonUtils.dpToPx(f, composerImpl, dirty >> 12 & 0xe);
			float expandedHeight = 8.0F;
			float expandedHeightPx = CommonUtils.dpToPx(8.0F, composerImpl, 0);
			// The layout callback is rebuilt only when suspendFunction2's slot reports changed
			// (8388608 within the 0x1c00000 bits).
			int callbackChanged = (dirty & 0x1c00000) == 8388608 ? 1 : 0;
			Object rememberedCallback = composerImpl.rememberedValue();
			if (callbackChanged != 0 || rememberedCallback == empty) {
				rememberedCallback = new LayoutCallback(suspendFunction2, (byte) 4);
				composerImpl.updateRememberedValue(rememberedCallback);
			}
			Modifier timebarModifier = androidx.compose.foundation.layout.b.f(SizeKt.fillMaxWidth(androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(combinable, (OneArgFunction) rememberedCallback),
					1.0F), !z ? 5.0F : expandedHeight);
			// The drawer is rebuilt when any value it captures changes: z, chapters, position and
			// style through their slots, and the others through direct comparison.
			boolean drawerChanged = (dirty & 0x70) == 32 | (composerImpl.changed(currentPosition) | composerImpl.changed(duration) | composerImpl.changed(segmentMarkers) | composerImpl.changed(collapsedHeight) | composerImpl.changed(buffered)) | composerImpl.changed(thumbRadius) | composerImpl.changed(gapWidth)
					| (dirty & 0x1c00) == 2048 | (0x70000 & dirty) == 131072 | composerImpl.changed(expandedHeightPx) | ((dirty & 0x380) != 256 ? false : chaptersChanged);
			Object rememberedDrawer = composerImpl.rememberedValue();
			if (drawerChanged || rememberedDrawer == empty) {
				rememberedDrawer = new TimebarDrawer(currentPosition, duration, segmentMarkers, collapsedHeight, buffered, z, thumbRadius, gapWidth, position, style, expandedHeightPx, chapters);
				composerImpl.updateRememberedValue(rememberedDrawer);
			}
			CanvasComposables.canvas(timebarModifier, (OneArgFunction) rememberedDrawer, composerImpl, 0);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new TimebarInternalRestarter(combinable, z, chapters, position, f, style, stateNode, suspendFunction2, i));
		}
	}

	/**
	 * Draws a spinning ring on a canvas of size f: a sweep gradient from transparent through
	 * secondary and primary back to transparent, rotated by an infinite linear 0→360 animation
	 * lasting 2000, stroked with the given width. Bits 0, 1 and 2 of i3 request the default
	 * modifier, the default size (56) and the default stroke (6). In a running body, j, j2, j3 and
	 * i are overwritten with built-in values, which the restarter then receives.
	 */
	public static final void TvGradientLoader(Modifier combinable, float f, float f2, long j, long j2, long j3, int i, Composer composer2, int i2, int i3) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(-733555793);
		int defaultModifier = i3 & 1;
		int dirty;
		Modifier resultModifier;
		if (defaultModifier != 0) {
			dirty = i2 | 6;
			resultModifier = combinable;
		} else if ((i2 & 6) == 0) {
			resultModifier = combinable;
			dirty = (composerImpl.changed(combinable) ? 4 : 2) | i2;
		} else {
			resultModifier = combinable;
			dirty = i2;
		}
		int defaultSize = i3 & 2;
		if (defaultSize != 0) {
			dirty |= 0x30;
		} else if ((i2 & 0x30) == 0) {
			dirty |= composerImpl.changed(f) ? 32 : 16;
		}
		int defaultStroke = i3 & 4;
		if (defaultStroke != 0) {
			dirty |= 0x180;
		} else if ((i2 & 0x180) == 0) {
			dirty |= composerImpl.changed(f2) ? 256 : 128;
		}
		// 0x1b6c00 sets the value 6 in slots 3 to 6 (the three colors and i) instead of comparing
		// them, so only the modifier, size and stroke slots can trigger the body.
		int dirtyAll = dirty | 0x1b6c00;
		float strokeWidth;
		if (composerImpl.shouldExecute((0x92493 & dirtyAll) != 599186, dirtyAll & 1)) {
			if (defaultModifier != 0) {
				resultModifier = Modifier.Companion;
			}
			if (defaultSize != 0) {
				f = 56.0F;
			}
			float stroke = defaultStroke != 0 ? 6.0F : f2;
			j = ColorKt.Color(0x00000000);
			j2 = TvColors.secondary;
			j3 = TvColors.primary;
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.TvGradientLoader (TvGradientLoader.kt:46)");
			}
			AnimatedFloat rotation = ListsAndTransitions.animateFloat(ListsAndTransitions.rememberInfiniteTransition("TvGradientLoader", composerImpl, 0), 0.0F, 360.0F, AnimationSpecs2.infiniteRepeatable(AnimationSpecs2.tween(2000, 0, Easings.linear, 2), null, 6),
					"rotation", composerImpl, 29112, 0);
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (remembered == empty) {
				// The gradient stops are 0, 0.375, 0.75 and 0.8333333, mapped to transparent,
				// secondary, primary and transparent.
				EventParam[] stops = new EventParam[4];
				Float stop0 = 0.0F;
				ColorConstants color0 = new ColorConstants(j);
				stops[0] = new EventParam(stop0, color0);
				Float stop1 = 0.375F;
				ColorConstants color1 = new ColorConstants(j2);
				stops[1] = new EventParam(stop1, color1);
				Float stop2 = 0.75F;
				ColorConstants color2 = new ColorConstants(j3);
				stops[2] = new EventParam(stop2, color2);
				Float stop3 = 0.8333333F;
				ColorConstants color3 = new ColorConstants(j);
				stops[3] = new EventParam(stop3, color3);
				ArrayList colorList = new ArrayList<>(4);
				for (int index = 0; index < 4; index++) {
					ColorConstants color = (ColorConstants) stops[index].getSecond();
					long packed = color.value;
					colorList.add(color);
				}
				ArrayList stopList = new ArrayList<>(4);
				for (int index = 0; index < 4; index++) {
					stopList.add(Float.valueOf(((Number) stops[index].getFirst()).floatValue()));
				}
				// The brush is remembered without keys and so keeps the colors of the first
				// composition; those colors are set from fixed values in the body.
				remembered = new SweepGradientBrush(colorList, stopList);
				composerImpl.updateRememberedValue(remembered);
			}
			BrushSource brush = (BrushSource) remembered;
			Modifier size = SizeModifiers.size(resultModifier, f);
			// The drawer is rebuilt when the stroke slot reports changed or when the rotation or
			// brush objects compare different. strokeWidth records the stroke for the restarter.
			boolean drawerChanged = (dirtyAll & 0x380) == 256 | composerImpl.changed(rotation) | composerImpl.changed(brush);
			Object rememberedDrawer = composerImpl.rememberedValue();
			if (!drawerChanged && rememberedDrawer != empty) {
				strokeWidth = stroke;
			} else {
				rememberedDrawer = new GradientDrawer(strokeWidth = stroke, rotation, brush, (byte) 4);
				composerImpl.updateRememberedValue(rememberedDrawer);
			}
			CanvasComposables.canvas(size, (OneArgFunction) rememberedDrawer, composerImpl, 0);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			i = 2000;
		} else {
			composerImpl.skipToGroupEnd();
			strokeWidth = f2;
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new LoaderRestarter(resultModifier, f, strokeWidth, j, j2, j3, i, i2, i3));
		}
	}

	/**
	 * Shows one remote-config entry as a card whose content receives the entry, the change
	 * callback, a value state seeded from entry.value, two remembered focus requesters, a
	 * remembered coroutine scope and a focus handle. As in RemoteConfigItem, a LaunchedEffect
	 * keyed on entry.value restarts on each new value, using an effect object rebuilt when entry
	 * changes.
	 */
	public static final void TvRemoteConfigItem(RemoteConfigEntry entry, SuspendFunction2 suspendFunction2, Modifier combinable, Composer composer2, int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer2;
		composerImpl.startRestartGroup(244385569);
		// Slot 2 (the modifier) is forced with 0x180, and the running body uses a full-width
		// Modifier.
		int dirty = i | (composerImpl.changedInstance(entry) ? 4 : 2) | (composerImpl.changedInstance(suspendFunction2) ? 32 : 16) | 0x180;
		Modifier resultModifier;
		if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
			resultModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.remoteconfig.TvRemoteConfigItem (RemoteConfigScreen.kt:97)");
			}
			Object remembered = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (remembered == empty) {
				remembered = SnapshotStateKt.mutableStateOf(entry.value, SnapshotStateKt.structuralEqualityPolicy());
				composerImpl.updateRememberedValue(remembered);
			}
			MutableState currentValue = (MutableState) remembered;
			Object rememberedRequester = composerImpl.rememberedValue();
			if (rememberedRequester == empty) {
				rememberedRequester = new androidx.compose.ui.focus.FocusRequester();
				composerImpl.updateRememberedValue(rememberedRequester);
			}
			androidx.compose.ui.focus.FocusRequester itemRequester = (androidx.compose.ui.focus.FocusRequester) rememberedRequester;
			Object rememberedFieldRequester = composerImpl.rememberedValue();
			if (rememberedFieldRequester == empty) {
				rememberedFieldRequester = new androidx.compose.ui.focus.FocusRequester();
				composerImpl.updateRememberedValue(rememberedFieldRequester);
			}
			androidx.compose.ui.focus.FocusRequester fieldRequester = (androidx.compose.ui.focus.FocusRequester) rememberedFieldRequester;
			Object rememberedScope = composerImpl.rememberedValue();
			if (rememberedScope == empty) {
				rememberedScope = HeadersUtils.createCoroutineScope(composerImpl);
				composerImpl.updateRememberedValue(rememberedScope);
			}
			CoroutineScopeHolder scope = (CoroutineScopeHolder) rememberedScope;
			Object rememberedHandle = composerImpl.rememberedValue();
			FocusRequester focusHandle = (FocusRequester) (rememberedHandle == empty ? StringBuilders.createFocusHandle(composerImpl) : rememberedHandle);
			// The card's colors, typography and medium shape come from the debug theme read
			// through the composer.
			DebugCards.card(resultModifier, DebugTheme.colors(composerImpl).surface, DebugTypography.get(composerImpl).body, DebugTheme.shapes(composerImpl).medium(), 2.0F,
					ComposableLambdaKt.rememberComposableLambda(760078340, true, new TvConfigItemContent(itemRequester, scope, entry, suspendFunction2, focusHandle, fieldRequester, currentValue), composerImpl, 54), composerImpl, 1769478, 16);
			String value = entry.value;
			boolean entryChanged = composerImpl.changedInstance(entry);
			Object rememberedEffect = composerImpl.rememberedValue();
			if (entryChanged || rememberedEffect == empty) {
				rememberedEffect = new TvConfigValueEffect(entry, currentValue, null);
				composerImpl.updateRememberedValue(rememberedEffect);
			}
			EffectsKt.LaunchedEffect(value, (SuspendFunction2) rememberedEffect, composerImpl, 0);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composerImpl.skipToGroupEnd();
			resultModifier = combinable;
		}
		ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.updateScope(new ConfigItemRestarter(entry, suspendFunction2, resultModifier, i, (byte) 1));
		}
	}

	/**
	 * Feeds one pointer change into the velocity tracker stored in taggedHolder2, with positions
	 * made relative by subtracting j. A down event clears both axes' samples and the last event
	 * time before anything is added. For a non-up event, the historical positions are added in
	 * order and then the current one, so samples stay in time order.
	 */
	public static final void updateTrackingState(TaggedHolder2 taggedHolder2, DownloadItem downloadItem, long j) {
		PointerVelocityTracker tracker = (PointerVelocityTracker) taggedHolder2.value;
		AxisVelocityTracker yAxis = (AxisVelocityTracker) tracker.yAxis;
		AxisVelocityTracker xAxis = (AxisVelocityTracker) tracker.xAxis;
		boolean down = CompatHelpers.isDownEvent(downloadItem);
		long uptime = downloadItem.uptime;
		if (down) {
			ArrayUtils2.fill(null, xAxis.samples);
			xAxis.index = 0;
			ArrayUtils2.fill(null, yAxis.samples);
			yAxis.index = 0;
			tracker.lastEventTime = 0L;
		}
		// Up events add no position, so the lift location itself is not sampled.
		if (!CompatHelpers.isUpEvent(downloadItem)) {
			List history = downloadItem.getHistory();
			int size = ((Collection) history).size();
			for (int i = 0; i < size; i++) {
				HistoricalChange change = (HistoricalChange) history.get(i);
				tracker.addPosition(change.uptime, PackedOffset.minus(change.position, j));
			}
			tracker.addPosition(uptime, PackedOffset.minus(downloadItem.position, j));
		}
		// reset when the pointer goes up after a pause longer than 40 ms
		if (CompatHelpers.isUpEvent(downloadItem) && uptime - tracker.lastEventTime > 40L) {
			ArrayUtils2.fill(null, xAxis.samples);
			xAxis.index = 0;
			ArrayUtils2.fill(null, yAxis.samples);
			yAxis.index = 0;
			tracker.lastEventTime = 0L;
		}
		// lastEventTime is set after the up check, so that check compares against the previous
		// event's time; it ends at this event's uptime in every case.
		tracker.lastEventTime = uptime;
	}

	/**
	 * The default implementation ignores value.
	 */
	public void onStateChanged(boolean value) {}

	/**
	 * None of the abstract members below is called by the static helpers above; only subclasses
	 * give them behavior.
	 */
	public abstract int getLeadingMargin(ViewGroup.MarginLayoutParams params);

	public abstract int getPrimaryOffset();

	public abstract int getSecondaryOffset();

	public abstract int getMinOffset();

	public abstract int getMaxOffset();

	public abstract int getViewOffset(View view);

	public abstract int getParentOffset(CoordinatorLayout parent);

	public abstract int getEdgeOffset();

	public abstract void clear();

	public abstract boolean isActive();

	public abstract boolean isBeyondThreshold(float value);

	public abstract boolean isNearEdge(View view);

	public abstract boolean isSignificant(float first, float second);

	public abstract void setState(boolean value);

	public abstract void start();

	public abstract boolean shouldHide(View view, float velocity);

	public abstract void stop();

	public abstract ResolvedType resolve(ResolutionContext context, TypeReference reference);

	public abstract void applyMargin(ViewGroup.MarginLayoutParams params, int margin);

	public abstract void applyMargins(ViewGroup.MarginLayoutParams params, int first, int second);

	public abstract int getTrailingMargin(ViewGroup.MarginLayoutParams params);

	public abstract float getValueAt(int index);
}
