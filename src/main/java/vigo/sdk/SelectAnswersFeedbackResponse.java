/*
 * Holds the outcome of a select question and builds it as query parameters: the chosen positions
 * and texts, or a back/cross marker.
 */
package vigo.sdk;

import java.util.List;

final class SelectAnswersFeedbackResponse extends FeedbackResponse  {

    public enum EventType {
        DEFAULT, CROSS_PRESSED, BACK_PRESSED
    }
    private final List<Boolean> selected;
    private final List<String> texts;
    private final EventType eventType;


    /**
     * The two lists are matched by index; texts must have an entry for every selected position.
     */
    SelectAnswersFeedbackResponse(List<Boolean> selected, List<String> texts, EventType eventType, String scenario) {
        this.selected = selected;
        this.texts = texts;
        this.eventType = eventType;
        this.scenario = scenario;
    }

    @Override
    final Integer code() {
        return null;
    }

    /**
     * Example: selected [true,false,true], texts ["a,b","c","d"], scenario X gives
     * "&answers=1%2C3&answer_text=a\,b%2Cd&scenario=X". Back gives "&answers=-2&scenario=X", and
     * cross gives -1.
     */
    @Override
    final String body() {
        StringBuilder result = new StringBuilder();
        StringBuilder text = new StringBuilder();
        switch (eventType){
            case DEFAULT:
                for (int i=0; i < selected.size(); i++) {
                    if (selected.get(i)) {
                        if (result.length() != 0) {
                            result.append("%2C");
                        }
                        if (text.length() != 0) {
                            text.append("%2C");
                        }

                        result.append(i + 1);
                        // Backslashes are doubled before commas are escaped, so a literal
                        // backslash cannot be read as escaping the comma that follows it.
                        String single = texts.get(i).replace("\\", "\\\\").replace(",", "\\,");
                        text.append(single);
                    }
                }
                result.append("&answer_text=").append(text);
                break;
            case BACK_PRESSED:
                result.append("-2");
                break;
            case CROSS_PRESSED:
                result.append("-1");
                break;
        }

        return result.insert(0, "&answers=").append("&scenario=").append(scenario).toString() ;
    }
}
