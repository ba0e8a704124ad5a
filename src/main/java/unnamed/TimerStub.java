/*
 * Value holder implementing TimerModel with a title, a formatted end-date text and an optional
 * background image. equals, hashCode and toString are built over all three fields.
 */
package unnamed;

public final class TimerStub implements TimerModel {
    public final String backgroundImage;
    public final String formattedTillDate;
    public final String title;

    public TimerStub(String title, String formattedTillDate, String str) {
        this.title = title;
        this.formattedTillDate = formattedTillDate;
        this.backgroundImage = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TimerStub) {
                TimerStub timerStub = (TimerStub) obj;
                // formattedTillDate.equals is called directly, so that field must be non-null. The
                // title and background image are compared null-safely.
                if (Objects2.equal(this.title, timerStub.title) && this.formattedTillDate.equals(timerStub.formattedTillDate) && Objects2.equal(this.backgroundImage, timerStub.backgroundImage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the title's hash times 31, which requires a non-null title, and
        // CommonUtils2.hashWithString folds in the date text. A null background image adds 0.
        int iHashCode = CommonUtils2.hashWithString(this.title.hashCode() * 31, 31, this.formattedTillDate);
        String str = this.backgroundImage;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TimerStub(title=");
        sb.append(this.title);
        sb.append(", formattedTillDate=");
        sb.append(this.formattedTillDate);
        sb.append(", backgroundImage=");
        return ToStringHelper.finish(sb, this.backgroundImage, ")");
    }
}
