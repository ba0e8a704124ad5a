package unnamed;

public final class AdIdKey extends AppUtils {
    @Override
    public final Object parse(String str) {
        return str;
    }

    @Override
    public final String getCtaType() {
        return "AdId";
    }
}
