/*
 * Turns one ad unit's raw config into a ChannelIndex. It checks the rule id, then builds a map of
 * ad blocks keyed by trimmed code, then a map of analytics URL templates grouped by event, and
 * finally builds a summary of both. String fields are trimmed and blank values count as missing;
 * type, unit, trigger and method strings are lowercased with Locale.ROOT before they are compared.
 * An invalid block or analytics item is skipped on its own rather than failing the whole unit.
 * Only a missing rule or rule id makes the method return null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class AdConfigFactory {
    /**
     * availableTypes limits which banner formats may be produced, and adUnit must be non-null
     * because its rule is read straight away.
     */
    public static ChannelIndex parseAdUnit(String adUnitId, AdUnit adUnit, List availableTypes) {
        // Calling getClass on adUnitId throws NullPointerException at once when it is null, before
        // any parsing starts.
        adUnitId.getClass();
        LoggerProvider.getInstance().getClass();

        Rule rule = adUnit.getRule();
        Integer ruleId = rule != null ? rule.getId() : null;
        // Without a rule id no ChannelIndex is built and the caller gets null, even when blocks
        // and analytics are present.
        if (ruleId == null) {
            LoggerProvider.getInstance().getClass();
            return null;
        }
        int rid = ruleId.intValue();

        Rule rule2 = adUnit.getRule();
        List blocks = rule2 != null ? rule2.getBlocks() : null;
        Collection collection2 = blocks;
        // Both result maps start as the shared ConfigKeys.EMPTY_MAP and are replaced only when
        // there is input to parse, so a unit with no blocks gets that shared instance.
        Map emptyMap = ConfigKeys.EMPTY_MAP;
        Map map = emptyMap;
        if (collection2 != null && !collection2.isEmpty()) {
            HashMap resultMap = new HashMap();
            for (Block block : (List<Block>) blocks) {
                String code;
                String code2 = block.getCode();
                // A null, empty or blank-after-trim code drops the block; the trimmed code becomes
                // the block's key in the result map.
                if (code2 == null || (code = StringUtils.trim(code2).toString()) == null || code.length() <= 0) {
                    code = null;
                }
                if (code == null) {
                    LoggerProvider.getInstance().getClass();
                } else {
                    String type = block.getType();
                    if (type != null) {
                        String it = StringUtils.trim(type).toString();
                        if (StringUtils.isBlank(it)) {
                            it = null;
                        }
                        if (it != null) {
                            type = it.toLowerCase(Locale.ROOT);
                            type.getClass();
                        } else {
                            type = null;
                        }
                    }

                    // Only "html" and "native", after trim and lowercase, are recognised; for
                    // example " HTML " selects HtmlFormat, and any other value drops the block.
                    BannerType resolvedType = Objects2.equal(type, "html") ? HtmlFormat.INSTANCE : Objects2.equal(type, "native") ? NativeFormat.INSTANCE : null;
                    // A recognised format is still dropped unless availableTypes contains it.
                    if (resolvedType != null && !availableTypes.contains(resolvedType)) {
                        resolvedType = null;
                    }
                    if (resolvedType == null) {
                        ErrorReporterInstance rr = LoggerProvider.getInstance();
                        block.getType();
                        rr.getClass();
                    } else {
                        List templates = block.getTemplates();
                        List emptyList = EmptyListHolder.INSTANCE;
                        List imageUrls;

                        if (templates == null || templates.isEmpty()) {
                            imageUrls = emptyList;
                        } else {
                            ArrayList resultCollection = new ArrayList(templates.size());
                            for (Template template : (List<Template>) templates) {
                                String urlStr = template.getTemplateUrl();
                                if (urlStr != null) {
                                    String trimmed = StringUtils.trim(urlStr).toString();
                                    if (StringUtils.isBlank(trimmed)) {
                                        trimmed = null;
                                    }
                                    if (trimmed != null) {
                                        // Only template URLs that start with "http", as checked by
                                        // IntParser.startsWith, are kept; others are left out of
                                        // the list.
                                        if (!IntParser.startsWith(trimmed, "http", true)) {
                                            trimmed = null;
                                        }
                                        if (trimmed != null) {
                                            Integer priority = template.getPriority();
                                            ValueRange checkedRange = new ValueRange(1, 99, 1);
                                            // A missing priority or one outside 1..99 falls back
                                            // to 99, the end of the range, so priorities 5, null
                                            // and 150 become 5, 99 and 99.
                                            if (priority == null || !checkedRange.contains(priority)) {
                                                priority = null;
                                            }
                                            int j = priority != null ? priority.intValue() : 99;
                                            resultCollection.add(new ItemLabel(j, trimmed));
                                        }
                                    }
                                }
                            }
                            // Sorting is skipped for a single entry; after sorting only the URL
                            // strings are kept, so the priorities are not stored in the entry.
                            if (resultCollection.size() > 1) {
                                CollectionSorter.sort(new SortComparator((byte) 13), resultCollection);
                            }
                            ArrayList labels = new ArrayList(CollectionUtils2.sizeOrDefault(resultCollection, 10));
                            for (ItemLabel itemLabel : (ArrayList<ItemLabel>) resultCollection) {
                                labels.add(itemLabel.label);
                            }
                            imageUrls = labels;
                        }

                        // A block with no usable template URL is dropped here.
                        if (imageUrls.isEmpty()) {
                            LoggerProvider.getInstance().getClass();
                        } else {
                            // isNative relaxes two rules below: non-positive pixel sizes are kept,
                            // and an empty size list is allowed.
                            boolean isNative = resolvedType.equals(NativeFormat.INSTANCE);
                            List sizes = block.getSizes();
                            List collection3 = emptyList;

                            if (sizes != null && !sizes.isEmpty()) {
                                ArrayList sizeList = new ArrayList(sizes.size());
                                collection3 = sizeList;
                                for (Size sizeObj : (List<Size>) sizes) {
                                    String widthUnit = sizeObj.getWidthUnit();
                                    String widthUnitLower = null;
                                    if (widthUnit != null) {
                                        String trimmed2 = StringUtils.trim(widthUnit).toString();
                                        if (StringUtils.isBlank(trimmed2)) {
                                            trimmed2 = null;
                                        }
                                        if (trimmed2 != null) {
                                            widthUnitLower = trimmed2.toLowerCase(Locale.ROOT);
                                            widthUnitLower.getClass();
                                        }
                                    }

                                    SizeValue percentX;
                                    // A "%" unit always yields 0 whatever width is given, "px"
                                    // uses the width value, and any other or missing unit rejects
                                    // the size.
                                    if (Objects2.equal(widthUnitLower, "%")) {
                                        percentX = new SizeValue(0);
                                    } else if (Objects2.equal(widthUnitLower, "px")) {
                                        Integer width = sizeObj.getWidth();
                                        if (width != null) {
                                            // Non-positive pixel sizes are only accepted for native banners.
                                            if (!isNative && width.intValue() <= 0) {
                                                width = null;
                                            }
                                            percentX = width != null ? new SizeValue(width.intValue()) : null;
                                        } else {
                                            percentX = null;
                                        }
                                    } else {
                                        percentX = null;
                                    }
                                    // A size is kept only when both dimensions resolve; for
                                    // example a width of 300 px with a height in % gives
                                    // Size2(300, 0), while a width of 300 px with a height in "dp"
                                    // is dropped.
                                    if (percentX != null) {
                                        int v11 = percentX.value;
                                        String heightUnit = sizeObj.getHeightUnit();
                                        String heightUnitLower = null;
                                        if (heightUnit != null) {
                                            String trimmed2 = StringUtils.trim(heightUnit).toString();
                                            if (StringUtils.isBlank(trimmed2)) {
                                                trimmed2 = null;
                                            }
                                            if (trimmed2 != null) {
                                                heightUnitLower = trimmed2.toLowerCase(Locale.ROOT);
                                                heightUnitLower.getClass();
                                            }
                                        }

                                        SizeValue percentY;
                                        if (Objects2.equal(heightUnitLower, "%")) {
                                            percentY = new SizeValue(0);
                                        } else if (Objects2.equal(heightUnitLower, "px")) {
                                            Integer height = sizeObj.getHeight();
                                            if (height != null) {
                                                if (!isNative && height.intValue() <= 0) {
                                                    height = null;
                                                }
                                                percentY = height != null ? new SizeValue(height.intValue()) : null;
                                            } else {
                                                percentY = null;
                                            }
                                        } else {
                                            percentY = null;
                                        }
                                        if (percentY != null) {
                                            int v31 = percentY.value;
                                            sizeList.add(new Size2(v11, v31));
                                        }
                                    }
                                }
                                // Releases spare capacity left by rejected sizes, since the list
                                // was sized for every input entry.
                                sizeList.trimToSize();
                            }

                            Collection bannerSizes = collection3;
                            // Non-native blocks need at least one valid size, while native blocks
                            // go on with an empty list.
                            if (bannerSizes.isEmpty() && !isNative) {
                                LoggerProvider.getInstance().getClass();
                            } else {
                                PositionRule positionRule = block.getPositionRule();
                                Position position = null;
                                if (positionRule != null) {
                                    Integer startPos = positionRule.getStartPosition();
                                    // A missing start position or one below 1 leaves position
                                    // null.
                                    Integer startPosition = startPos != null ? (startPos == null || startPos.intValue() >= 1) ? startPos : null : null;
                                    if (startPosition != null) {
                                        // The configured start is one-based and is stored
                                        // zero-based, so a startPosition of 3 with a
                                        // repeatInterval of 5 gives Position(2, 5).
                                        int start = startPosition.intValue() - 1;
                                        PositionRule repeat = block.getPositionRule();
                                        Integer interval = repeat != null ? repeat.getRepeatInterval() : null;
                                        // A missing or negative repeat interval also leaves
                                        // position null, so a block gets both values or no
                                        // position at all.
                                        Integer repeatInterval = interval != null ? (interval == null || interval.intValue() >= 0) ? interval : null : null;
                                        if (repeatInterval != null) {
                                            position = new Position(start, repeatInterval.intValue());
                                        }
                                    }
                                }

                                // Seconds to milliseconds; truncated or saturated values are rejected.
                                Double timeoutSec = block.getRequestTimeoutSec();
                                Long timeout = null;
                                if (timeoutSec != null) {
                                    // For example, 1.5 seconds gives 1500 ms; 0.0004 seconds gives
                                    // 0.4, which casts to 0 and is rejected; NaN also casts to 0
                                    // and is rejected; a negative value passes the cast but fails
                                    // the positive check below.
                                    double res = timeoutSec.doubleValue() * 1000.0d;
                                    long rounded = (long) res;
                                    if (!(rounded == 0 && res != 0.0d) && rounded != Long.MIN_VALUE && rounded != Long.MAX_VALUE) {
                                        timeout = rounded;
                                    }
                                    if (timeout != null && timeout.longValue() <= 0) {
                                        timeout = null;
                                    }
                                }
                                long requestTimeoutMs;
                                if (timeout != null) {
                                    requestTimeoutMs = timeout.longValue();
                                } else {
                                    ErrorReporterInstance rr = LoggerProvider.getInstance();
                                    block.getRequestTimeoutSec();
                                    rr.getClass();
                                    // A missing or rejected request timeout falls back to 2000 ms.
                                    requestTimeoutMs = 2000L;
                                }

                                Double creativeTimeoutSec = block.getCreativeTimeoutSec();
                                // timeout is reused for the creative timeout, so it must be reset
                                // here; otherwise a null creative value would pick up the request
                                // timeout.
                                timeout = null;
                                if (creativeTimeoutSec != null) {
                                    // Same conversion and checks as the request timeout, also
                                    // falling back to 2000 ms.
                                    double res = creativeTimeoutSec.doubleValue() * 1000.0d;
                                    long rounded = (long) res;
                                    if (!(rounded == 0 && res != 0.0d) && rounded != Long.MIN_VALUE && rounded != Long.MAX_VALUE) {
                                        timeout = rounded;
                                    }
                                    if (timeout != null && timeout.longValue() <= 0) {
                                        timeout = null;
                                    }
                                }
                                long creativeTimeoutMs;
                                if (timeout != null) {
                                    creativeTimeoutMs = timeout.longValue();
                                } else {
                                    ErrorReporterInstance rr = LoggerProvider.getInstance();
                                    block.getCreativeTimeoutSec();
                                    rr.getClass();
                                    creativeTimeoutMs = 2000L;
                                }

                                // A later block with the same code replaces an earlier one,
                                // because HashMap.put overwrites.
                                resultMap.put(code, new BannerEntry(code, resolvedType, requestTimeoutMs, creativeTimeoutMs, position, collection3, imageUrls));
                            }
                        }
                    }
                }
            }
            // Once any blocks are present the map is a new HashMap, even when every block was
            // dropped.
            map = resultMap;
        }
        Map blockMap = map;
        if (blockMap.isEmpty()) {
            LoggerProvider.getInstance().getClass();
        }

        List analytics = adUnit.getAnalytics();
        Map analyticsMap = emptyMap;
        if (analytics != null && !analytics.isEmpty()) {
            HashMap resolvedMap = new HashMap();
            // The analytics map is swapped in before the loop, so it ends up as an empty HashMap
            // when every item is skipped.
            analyticsMap = resolvedMap;
            for (Analytics analyticsItem : (List<Analytics>) analytics) {
                String trigger = analyticsItem.getTrigger();
                if (trigger != null) {
                    String it12 = StringUtils.trim(trigger).toString();
                    if (StringUtils.isBlank(it12)) {
                        it12 = null;
                    }
                    if (it12 != null) {
                        trigger = it12.toLowerCase(Locale.ROOT);
                        trigger.getClass();
                    } else {
                        trigger = null;
                    }
                }
                if (trigger == null) {
                    continue;
                }
                // Triggers map to event singletons; "ad50sec1" and "ad_50_1_sec" are two spellings
                // for the same event, and an unknown trigger skips the item.
                AdEvent2 adEventType = trigger.equals("request") ? RequestEvent.INSTANCE : trigger.equals("load") ? LoadEvent.INSTANCE : trigger.equals("impression") ? ImpressionType.INSTANCE : trigger.equals("click") ? ClickEvent.INSTANCE : trigger.equals("error") ? ErrorEvent.INSTANCE : (trigger.equals("ad50sec1") || trigger.equals("ad_50_1_sec")) ? Ad50Sec1Provider.INSTANCE : null;
                if (adEventType == null) {
                    continue;
                }
                String method = analyticsItem.getMethod();
                if (method != null) {
                    String it142 = StringUtils.trim(method).toString();
                    if (StringUtils.isBlank(it142)) {
                        it142 = null;
                    }
                    if (it142 != null) {
                        method = it142.toLowerCase(Locale.ROOT);
                        method.getClass();
                    } else {
                        method = null;
                    }
                }
                // Only the get and post methods are accepted; any other or missing method skips
                // the item.
                EventMetadata2 callMethod = Objects2.equal(method, "get") ? RetryableError.GET : Objects2.equal(method, "post") ? NonRetryableError.POST : null;
                if (callMethod == null) {
                    continue;
                }
                String urlTemplate2 = analyticsItem.getUrlTemplate();
                // A null or blank URL template skips the item.
                if (urlTemplate2 != null) {
                    String templateStr = StringUtils.trim(urlTemplate2).toString();
                    String urlTemplate = StringUtils.isBlank(templateStr) ? null : templateStr;
                    if (urlTemplate == null) {
                        continue;
                    }
                    BranchFunction setFactory = new BranchFunction((byte) 11);
                    // Templates are grouped per event: computeIfAbsent creates the set on an
                    // event's first template and returns the existing set after that, so one event
                    // can carry several URL and method pairs.
                    HashSet eventSet = (HashSet) resolvedMap.computeIfAbsent(adEventType, new EventFactory(setFactory, (byte) 7));
                    eventSet.add(new EventPair(adEventType, urlTemplate, callMethod));
                }
            }
        }
        Map analyticsMap2 = analyticsMap;
        if (analyticsMap2.isEmpty()) {
            LoggerProvider.getInstance().getClass();
        }

        // The index is built before the summary, so the summary does not affect the returned
        // value.
        ChannelIndex entry = new ChannelIndex(adUnitId, rid, blockMap, analyticsMap2);

        ErrorReporterInstance rr2 = LoggerProvider.getInstance();
        int size2 = blockMap.size();
        Set keys = blockMap.keySet();
        int size3 = analyticsMap2.size();
        Iterable triggerKeys = analyticsMap2.keySet();
        ArrayList collection9 = new ArrayList(CollectionUtils2.sizeOrDefault(triggerKeys, 10));

        for (AdEvent2 event : (Iterable<AdEvent2>) triggerKeys) {
            collection9.add(event.getEventName());
        }
        // The summary lists the block count and codes, then the analytics event count and event
        // names.
        StringBuilder logMsg = new StringBuilder("блоки(").append(size2).append(") = ").append(keys).append(", стат(");

        logMsg.append(size3).append(") = ").append(collection9);
        rr2.getClass();

        return entry;
    }
}
