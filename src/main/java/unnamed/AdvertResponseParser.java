/*
 * Turns one ad-break DTO from an advert response into an AdBreak model, or returns null when a
 * required part is invalid. parseAdBreak trims the break name and hands it to the first entry of
 * parsers whose matches accepts it with the given context. That parser then supplies the name
 * regex, the conversion of raw second values, the range check against currentTime and the
 * context's maxTime, and the value passed as the AdBreak's second argument. Each problem is
 * reported through the logger from getLogger with the same error code; some problems abort with
 * null, while show_count, url priorities and the two timeouts fall back to defaults.
 * floatToLongOrNull is the float-to-whole-seconds conversion used for both timeouts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak;
import kotlin.text.StringsKt;

public final class AdvertResponseParser {

    /**
     * Tried in list order and the first match wins, so if two entries could accept the same name,
     * reordering them changes which parser handles it.
     */
    public static final List parsers = DelayHelper2.listOf(new ValueAccessor2[]{
            new AdBreakKind((byte)2),
            new AdBreakKind((byte)0),
            new MidrollParser(),
            new AdBreakKind((byte)1)
    });

    /**
     * Shared holder taken from LoggerProvider2; getLogger casts whatever it yields to
     * ErrorReporter.
     */
    public final LazyValue loggerHolder;

    public AdvertResponseParser() {
        AppConstants appConstants = AppConstants.INSTANCE;
        LazyValue lazy = LoggerProvider2.loggerHolder;
        // getClass here only forces a NullPointerException if the shared holder is null.
        lazy.getClass();
        this.loggerHolder = lazy;
    }

    /**
     * Truncates toward zero and returns null when the cast loses the value entirely: a nonzero
     * input that casts to 0, or a result pinned at Long.MIN_VALUE or Long.MAX_VALUE, which is
     * where Java float-to-long casts of out-of-range values and infinities end up. f must not be
     * null, since floatValue is called on it.
     */
    public static Long floatToLongOrNull(Float f) {
        Long l = (long) f.floatValue();
        // Example: 2.7f gives 2, 0.0f gives 0, 0.5f casts to 0 but is not 0.0f, so it gives null.
        return (l.longValue() != 0l || Objects2.areEqual(f, 0.0f))
                && l.longValue() != Long.MIN_VALUE
                && l.longValue() != Long.MAX_VALUE ? l : null;
    }

    public final ErrorReporter getLogger() {
        return (ErrorReporter) loggerHolder.getValue();
    }

    /**
     * Validates in a fixed order: name, parser, index, type, show_count, start offsets, url
     * templates, then the two timeouts. The first fatal failure logs and returns null, so later
     * fields of that break are neither checked nor reported. currentTime is only passed on to the
     * parser's readLong and isInRange.
     */
    public final AdBreak parseAdBreak(String str, AdBreakDto adBreakDto, AdBreakContext adBreakContext, long currentTime) {
        // Error code reported with every parse error
        Integer errorCode = 1100;
        Object parserObj;
        Object adBreakTypeModel;
        int intValue;
        int intValue2;
        Timeout timeout = null;

        String requiredValue = adBreakDto.getName();
        // Trims before the blank check so a name of only spaces is rejected; the trimmed form is
        // what the parsers, the index regex and the returned config see.
        if (requiredValue == null || (requiredValue = StringUtils.trim(requiredValue).toString()) == null || StringUtils.isBlank(requiredValue)) {
            requiredValue = null;
        }
        if (requiredValue == null) {
            SynchronizedLazy provider = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Пустое имя adBreak",
                    errorCode, null, null, null, null, null, null, null, null, 8184);
            return null;
        }

        // Linear search; parserObj is reset to null at the top of every pass, so it is still null
        // when the list runs out without a match.
        Iterator iterator = parsers.iterator();
        while (true) {
            parserObj = null;
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            ValueAccessor2 parser = (ValueAccessor2) next;
            if (parser.matches(requiredValue, adBreakContext)) {
                parserObj = next;
                break;
            }
        }
        ValueAccessor2 parser2 = (ValueAccessor2) parserObj;
        if (parser2 == null) {
            SynchronizedLazy provider = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Неизвестное имя adBreak = ".concat(requiredValue),
                    errorCode, null, null, null, null, null, null, null, null, 8184);
            return null;
        }

        kotlin.text.Regex regex = parser2.createCursor();
        Integer indexOrNull = null;
        // Searches the whole name from position 0; group 1 holds the index text. Example: an empty
        // group 1 gives index 0, "3" gives 3, and text that is not an int, a negative number, or
        // no match at all rejects the break.
        kotlin.text.MatchResult firstMatch = regex.find(requiredValue, 0);

        if (firstMatch != null) {
            String index = firstMatch.getGroupValues().get(1);
            if (StringUtils.isBlank(index)) {
                indexOrNull = 0;
            } else {
                indexOrNull = StringsKt.toIntOrNull(index);
            }
            if (indexOrNull == null || indexOrNull.intValue() < 0) {
                indexOrNull = null;
            }
        }

        if (indexOrNull == null) {
            SynchronizedLazy provider = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Некорректный индекс adBreak",
                    errorCode, null, null, null, null, null, null, null, null, 8184);
            return null;
        }
        int index = indexOrNull.intValue();

        Integer typeId = adBreakDto.getType();
        // Only type codes 1 and 2 are accepted; they choose below between one-time starts and a
        // repeated series.
        if (typeId != null && typeId.intValue() == 1) {
            adBreakTypeModel = new AdBreakType(1);
        } else if (typeId != null && typeId.intValue() == 2) {
            adBreakTypeModel = new AdBreakType(2);
        } else {
            adBreakTypeModel = null;
        }
        if (adBreakTypeModel == null) {
            SynchronizedLazy provider = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Некорректный type у adBreak",
                    errorCode, null, null, null, null, null, null, null, null, 8184);
            return null;
        }

        byte type = ((AdBreakType) adBreakTypeModel).code;

        // show_count, falls back to 1
        Integer showCount = adBreakDto.getShowCount();
        // Accepted range is 1 to 99; anything else, such as 0 or 100, is logged but not fatal and
        // becomes 1.
        if (showCount == null || ((intValue = showCount.intValue()) <= 0) || intValue >= 100) {
            showCount = null;
        }
        if (showCount == null) {
            SynchronizedLazy provider = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Некорректный обязательный параметр show_count",
                    errorCode, null, null, null, null, null, null, null, null, 8184);
            intValue2 = 1;
        } else {
            intValue2 = showCount.intValue();
        }
        // Copied out because intValue2 is reused as scratch for repeat.count and url priorities
        // further down.
        int numBreak = intValue2;

        // start offsets: one-time starts (type 1) or a repeated series (type 2)
        List startingList = null;
        if (type == 1) {
            long maxTime = adBreakContext.maxTime;

            List oneTimeStart = adBreakDto.getOneTimeStartsSec();
            if (oneTimeStart == null || oneTimeStart.isEmpty()) {
                oneTimeStart = null;
            }
            if (oneTimeStart != null) {
                Iterable listRef = oneTimeStart;
                List firstPostprocessing = new ArrayList();
                // Each raw second value goes through readLong with currentTime; null or negative
                // results are dropped, then values failing isInRange are dropped. If none remain,
                // startingList stays null and the break is rejected at the check after this block.
                for (Object itemRef : listRef) {
                    int itemInt = ((Number) itemRef).intValue();
                    Long longValue = parser2.readLong(itemInt, currentTime);
                    if (longValue == null || longValue.longValue() < 0) {
                        longValue = null;
                    }
                    if (longValue != null) {
                        firstPostprocessing.add(longValue);
                    }
                }
                ArrayList rangeFiltered = new ArrayList();
                for (Object element : firstPostprocessing) {
                    long value = ((Number) element).longValue();
                    boolean inRange = parser2.isInRange(value, currentTime, maxTime);
                    if (inRange) {
                        rangeFiltered.add(element);
                    }
                }
                if (rangeFiltered.isEmpty()) {
                    rangeFiltered = null;
                }
                startingList = rangeFiltered;
            } else {
                SynchronizedLazy out = ErrorReporter.provider;
                ErrorReporter.getInstance().getClass();
                ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Отсутствует one_time_start",
                        errorCode, null, null, null, null, null, null, null, null, 8184);
                startingList = null;
            }
        } else {
            if (type == 2) {
                long maxTime = adBreakContext.maxTime;

                RepeatDto repeat = adBreakDto.getRepeat();
                if (repeat == null) {
                    SynchronizedLazy out = ErrorReporter.provider;
                    ErrorReporter.getInstance().getClass();
                    ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Отсутствует объект repeat",
                            errorCode, null, null, null, null, null, null, null, null, 8184);
                } else {
                    // A missing start_sec, or a readLong result that is null or negative, leads to
                    // the null return below without a logError call of its own.
                    Number startSec = repeat.getStartSec();
                    if (startSec == null) {
                        SynchronizedLazy out = ErrorReporter.provider;
                        ErrorReporter.getInstance().getClass();
                    } else {
                        Long startRepeat = parser2.readLong(startSec.intValue(), currentTime);
                        if (startRepeat == null || startRepeat.longValue() < 0) {
                            SynchronizedLazy out = ErrorReporter.provider;
                            ErrorReporter.getInstance().getClass();
                        } else {
                            long startRepeat2 = startRepeat.longValue();
                            Integer intervalSec = repeat.getIntervalSec();
                            if (intervalSec == null || intervalSec.intValue() < 1) {
                                intervalSec = null;
                            }
                            if (intervalSec == null) {
                                SynchronizedLazy out = ErrorReporter.provider;
                                ErrorReporter.getInstance().getClass();
                                ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Некорректный repeat.interval",
                                        errorCode, null, null, null, null, null, null, null, null, 8184);
                            } else {
                                long intervalSec2 = intervalSec.intValue();
                                Integer repeatCount = repeat.getCount();
                                // repeat.count is accepted only from 1 to 99, the same range as
                                // show_count.
                                if (repeatCount == null || ((intValue2 = repeatCount.intValue()) <= 0) || intValue2 >= 100) {
                                    repeatCount = null;
                                }
                                if (repeatCount == null) {
                                    SynchronizedLazy out = ErrorReporter.provider;
                                    ErrorReporter.getInstance().getClass();
                                    ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Некорректный repeat.count",
                                            errorCode, null, null, null, null, null, null, null, null, 8184);
                                } else {
                                    int repCount = repeatCount.intValue();
                                    List<Long> starting = new ArrayList(repCount);
                                    int i = 0;
                                    // stop at the first start that falls out of range
                                    while (i < repCount) {
                                        // Offsets are start + i * interval. Example: start 30,
                                        // interval 60, count 3 gives 30, 90 and 150; if 150 fails
                                        // isInRange, the list is 30 and 90.
                                        long startTime = (i * intervalSec2) + startRepeat2;
                                        if (parser2.isInRange(startTime, currentTime, maxTime)) {
                                            starting.add(Long.valueOf(startTime));
                                            i++;
                                        } else {
                                            break;
                                        }
                                    }
                                    // An empty series leaves startingList null, which rejects the
                                    // break.
                                    if (!starting.isEmpty()) {
                                        startingList = starting;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                startingList = null;
            }
        }

        // Every failed start branch ends here with null; nothing is logged at this point, only in
        // the branches that logged earlier.
        if (startingList == null) {
            SynchronizedLazy out = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            return null;
        }

        // url_templates, ordered by priority
        List urlTemplates = adBreakDto.getUrlWaterfall();
        String[] urlTemplatesArray = null;
        if (urlTemplates != null) {
            if (urlTemplates.isEmpty()) {
                urlTemplates = null;
            }
            if (urlTemplates == null) {
                SynchronizedLazy provider = ErrorReporter.provider;
                ErrorReporter.getInstance().getClass();
                ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Отсутствует url_templates или он пуст",
                        errorCode, null, null, null, null, null, null, null, null, 8184);
            } else {
                int initialCapacity = urlTemplates.size();
                // Drained with poll below, so the result follows SortComparator's order; iterating
                // a PriorityQueue directly would not.
                Comparator priorityCompareTo = new SortComparator((byte)6);
                PriorityQueue orderedUrls = new PriorityQueue(initialCapacity, priorityCompareTo);

                for (UrlTemplateDto urlTemplate : (List<UrlTemplateDto>) urlTemplates) {
                    Integer priority = urlTemplate.getPriority();
                    // A priority outside 1 to 99 is logged and replaced by 99, so the template is
                    // still kept.
                    if (priority == null || ((intValue2 = priority.intValue()) <= 0) || intValue2 >= 100) {
                        priority = null;
                    }
                    if (priority == null) {
                        SynchronizedLazy provider = ErrorReporter.provider;
                        ErrorReporter logger = ErrorReporter.getInstance();
                        urlTemplate.getPriority();
                        logger.getClass();
                        ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Некорректный url_templates.priority " + urlTemplate.getPriority(),
                                errorCode, null, null, null, null, null, null, null, null, 8184);
                        priority = 99;
                    }
                    int priorityValue = priority.intValue();

                    String priorityObj = urlTemplate.getUrlTemplate();
                    // A url must be non-blank after trimming and begin with "http"; a rejected one
                    // is logged and left out while the rest are still used.
                    if (priorityObj != null && (priorityObj = StringUtils.trim(priorityObj).toString()) != null && !StringUtils.isBlank(priorityObj)) {
                        if (!IntParser.startsWith(priorityObj, "http", true)) {
                            priorityObj = null;
                        }
                    } else {
                        priorityObj = null;
                    }
                    if (priorityObj == null) {
                        SynchronizedLazy provider = ErrorReporter.provider;
                        ErrorReporter logger = ErrorReporter.getInstance();
                        urlTemplate.getUrlTemplate();
                        logger.getClass();
                        ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse",
                                "Некорректный url " + urlTemplate.getUrlTemplate(),
                                errorCode, null, null, null, null, null, null, null, null, 8184);
                    } else {
                        orderedUrls.add(new PrioritizedUrl(priorityValue, priorityObj));
                    }
                }

                List prioritizedUrls = new ArrayList();
                while (!orderedUrls.isEmpty()) {
                    Object poll = orderedUrls.poll();
                    poll.getClass();
                    prioritizedUrls.add(poll);
                }

                List<String> sampleArrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(prioritizedUrls, 10));
                for (Object priorityObj : (List<?>) prioritizedUrls) {
                    String poll = ((PrioritizedUrl) priorityObj).url;
                    sampleArrayList.add(poll);
                }

                String[] stringArray = ((String[]) sampleArrayList.toArray(new String[0]));

                // If every template was rejected the array is empty and becomes null, which fails
                // the check below.
                String[] eitherOrUrls = stringArray.length == 0 ? null : stringArray;
                urlTemplatesArray = eitherOrUrls != null ? eitherOrUrls : null;
            }
        } else {
            SynchronizedLazy provider = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Отсутствует url_templates или он пуст",
                    errorCode, null, null, null, null, null, null, null, null, 8184);
        }

        if (urlTemplatesArray == null) {
            SynchronizedLazy provider = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Нет валидных url_templates",
                    errorCode, null, null, null, null, null, null, null, null, 8184);
            return null;
        }

        // Whole seconds only. Example: 1.5f gives 1 second, so 1000 ms; 0.7f gives null, so the
        // error is logged and 2000 ms is used. A null xml_timeout leaves timeout at its initial
        // null.
        Float xmlTimeoutSec = adBreakDto.getXmlTimeoutSec();
        if (xmlTimeoutSec != null) {
            Long valueOrNull = floatToLongOrNull(xmlTimeoutSec);
            if (valueOrNull != null) {
                if (valueOrNull.longValue() <= 0) {
                    valueOrNull = null;
                }
                if (valueOrNull != null) {
                    long valueOrNull2 = valueOrNull.longValue();
                    timeout = new Timeout(valueOrNull2);
                } else {
                    timeout = null;
                }
            } else {
                timeout = null;
            }
        }

        long xmlTimeoutMs = 2000;
        if (timeout != null) {
            xmlTimeoutMs = 1000 * ((Timeout) timeout).seconds;
        } else {
            SynchronizedLazy provider = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Некорректный xmlTimeout",
                    errorCode, null, null, null, null, null, null, null, null, 8184);
        }
        Float adTimeoutSec = adBreakDto.getAdTimeoutSec();
        if (adTimeoutSec != null) {
            Long valueOrNull = floatToLongOrNull(adTimeoutSec);
            if (valueOrNull != null) {
                if (valueOrNull.longValue() <= 0) {
                    valueOrNull = null;
                }
                if (valueOrNull != null) {
                    long valueOrNull2 = valueOrNull.longValue();
                    timeout = new Timeout(valueOrNull2);
                } else {
                    timeout = null;
                }
            } else {
                timeout = null;
            }
        } else {
            // Reset is required because timeout may still hold the xml value, which would
            // otherwise be reused as the ad timeout.
            timeout = null;
        }

        long responseTimeoutMs = 2000;
        if (timeout != null) {
            responseTimeoutMs = ((Timeout) timeout).seconds * 1000;
        } else {
            SynchronizedLazy provider = ErrorReporter.provider;
            ErrorReporter.getInstance().getClass();
            ErrorReporter.logError(getLogger(), "Ошибка парсинга AdvertResponse", "Некорректный adTimeout",
                    errorCode, null, null, null, null, null, null, null, null, 8184);
        }
        // The config carries the trimmed name; the AdBreak gets the parsed index,
        // parser2.getBitWidth(), the start offsets and numBreak.
        AdBreakConfig config = new AdBreakConfig(requiredValue, urlTemplatesArray, xmlTimeoutMs, responseTimeoutMs);
        return new AdBreak(index, parser2.getBitWidth(), startingList, numBreak, config);
    }
}
