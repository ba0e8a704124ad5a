/*
 * Filters and formats MessageData for a search, with kind selecting the job. Kind 0 is a predicate
 * returning a Boolean. It first keeps or drops the message by tracker type according to
 * options.mode. With a non-blank query it then looks for the query in the text, when matchText is
 * set, and otherwise in header keys or values as the two header flags allow. Any other kind builds
 * a FilterResult holding the message, its timestamp-prefixed text and one FormattedText per
 * header. Each of these is formatted against the query or left plain according to the same flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MessageFilter implements OneArgFunction {
    public final byte kind;
    public final MessageFormatter formatter;
    public final String query;
    public final FilterOptions options;
    public MessageFilter(MessageFormatter formatter, String query, FilterOptions options, byte kind) {
        this.kind = kind;
        this.formatter = formatter;
        this.query = query;
        this.options = options;
    }
    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        FilterOptions options = this.options;
        MessageData message = (MessageData) o;
        switch (kind) {
            case 0:
                {
                    message.getClass();
                    TrackerType tracker = message.tracker;
                    this.formatter.getClass();
                    SearchMode mode = options.mode;
                    boolean matchKeys = options.matchKeys;
                    boolean matchHeaders = options.matchHeaders;
                    // Ordinal 0 keeps only OLD_TRACKER messages, ordinal 1 keeps only NEW_TRACKER
                    // messages, and ordinal 2 keeps any. Any other ordinal goes to the no-branch
                    // helper.
                    int ordinal = mode.ordinal();
                    boolean matched = false;
                    switch (ordinal) {
                        case 0:
                            if (tracker != TrackerType.OLD_TRACKER) {
                                return matched;
                            }
                            break;
                        case 1:
                            if (tracker != TrackerType.NEW_TRACKER) {
                                return matched;
                            }
                            break;
                        case 2:
                            break;
                        default:
                            ExceptionThrower.throwNoWhenBranchMatched();
                            return null;
                    }
                    String query = this.query;
                    // A blank query matches every message that passed the tracker check.
                    if (!StringUtils.isBlank(query)) {
                        String text = message.text;
                        String matchedText = null;
                        // With matchText off, matchedText stays null, and the header search alone
                        // decides.
                        if (options.matchText) {
                            matchedText = text;
                        }
                        if (matchedText == null || !StringUtils.contains(matchedText, query, false)) {
                            // With neither header flag set, a miss on the text returns false.
                            if (matchHeaders || matchKeys) {
                                Map headers = message.headers;
                                // An empty header map skips the loop and returns false.
                                if (!headers.isEmpty()) {
                                    Iterator iterator = headers.entrySet().iterator();
                                    boolean found;
                                    do {
                                        // Running out of entries without a hit returns false.
                                        if (!iterator.hasNext()) {
                                            return matched;
                                        }
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        // With both flags set, an entry matches when its key
                                        // contains the query or, failing that, when its non-null
                                        // value does. continue jumps to the while test, which ends
                                        // the loop on a hit.
                                        if (matchHeaders && matchKeys) {
                                            if (StringUtils.contains((CharSequence) entry.getKey(), query, false)) {
                                                found = true;
                                                continue;
                                            }
                                            String value = (String) entry.getValue();
                                            if (value != null) {
                                                found = StringUtils.contains(value, query, false);
                                            } else {
                                                found = false;
                                            }
                                        } else {
                                            // With only matchHeaders set, entry keys are tested;
                                            // with only matchKeys set, entry values are tested. A
                                            // null value never matches.
                                            if (matchHeaders) {
                                                found = StringUtils.contains((CharSequence) entry.getKey(), query, false);
                                                continue;
                                            }
                                            String value = (String) entry.getValue();
                                            if (value != null) {
                                                found = StringUtils.contains(value, query, false);
                                            } else {
                                                found = false;
                                            }
                                        }
                                    } while (!found);
                                    matched = true;
                                }
                            }
                            return matched;
                        } else {
                            matched = true;
                        }
                        return matched;
                    } else {
                        matched = true;
                    }
                    return matched;
                }
            default:
                {
                    message.getClass();
                    MessageFormatter formatter = this.formatter;
                    // The formatted timestamp is followed by one space and then the message text.
                    String timePrefix = StringBuildersKt.concat2(formatter.dateFormat.format(Long.valueOf(message.timestamp)), " ");
                    FormattedText formattedText;
                    String query = this.query;
                    if (options.matchText) {
                        // With matchText set, the text is formatted against the query, with the
                        // timestamp passed as its own argument. Otherwise the result is a plain
                        // concatenation with no query applied.
                        formattedText = MessageFormatter.format(formatter, message.text, query, timePrefix, null, 8);
                    } else {
                        String plainText = StringBuilders.concat(timePrefix, message.text);
                        formattedText = new FormattedText(plainText);
                    }
                    Map headers = message.headers;
                    int size = headers.size();
                    // One FormattedText per header entry, kept in the map's iteration order.
                    ArrayList list = new ArrayList(size);
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        boolean matchHeaders = options.matchHeaders;
                        boolean matchKeys = options.matchKeys;
                        FormattedText headerResult;
                        String valueText = "";
                        // Both flags: the whole "key: value" line is formatted against the query.
                        if (matchHeaders && matchKeys) {
                            Object key = entry.getKey();
                            String value = (String) entry.getValue();
                            // A null value becomes an empty string, giving "key: " rather than
                            // "key: null".
                            if (value != null) {
                                valueText = value;
                            }
                            headerResult = MessageFormatter.format(formatter, key + ": " + valueText, query, null, null, 12);
                        } else if (matchHeaders) {
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            if (value != null) {
                                valueText = value;
                            }
                            // matchHeaders only: just the key is formatted against the query, and
                            // ": value" is passed as a separate argument.
                            headerResult = MessageFormatter.format(formatter, key, query, null, ": ".concat(valueText), 4);
                        } else if (matchKeys) {
                            String value = (String) entry.getValue();
                            if (value != null) {
                                valueText = value;
                            }
                            // matchKeys only: just the value is formatted, and "key: " goes in the
                            // same argument slot as the timestamp prefix above.
                            headerResult = MessageFormatter.format(formatter, valueText, query, entry.getKey() + ": ", null, 8);
                        } else {
                            Object key = entry.getKey();
                            String value = (String) entry.getValue();
                            if (value != null) {
                                valueText = value;
                            }
                            String headerText = key + ": " + valueText;
                            // Neither flag is set, so the header is plain text and the query is
                            // not applied.
                            headerResult = new FormattedText(headerText);
                        }
                        list.add(headerResult);
                    }
                    return new FilterResult(message, formattedText, list);
                }
        }
    }
}
