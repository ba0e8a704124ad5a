package unnamed;

import java.nio.charset.Charset;

/**
 * The common base of the app's crash-report model values (Crashlytics' CrashlyticsReport and its nested
 * values, which R8 merged under one supertype): ReportWithSessionId holds one, MultiAdapter encodes one,
 * CrashSignal extends it. No member is called on it; CHARSET is the report text charset (UTF-8) its
 * readers decode Base64 fields with.
 */
public abstract class CrashReport {
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
