/*
 * Turns a speech-recognition failure into two outputs. The first is an exception recorded through
 * ExceptionLogger, whose message combines the operation name, the original message and device and
 * service details. The second is an ErrorResult3 with code RECOGNIZER_IS_NOT_AVAILABLE passed to
 * errorListener. operationName and errorListener are public and mutable, so they can be set before
 * reportFailure runs.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognizerHelper$SpeechRecognitionNotAvailableException;
import kotlin.jvm.functions.Function1;
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger;

public final class SpeechErrorReporter {

    public String operationName;
    public final MultiTypeHolder3 serviceInfo;
    public Function1 errorListener;

    public SpeechErrorReporter(MultiTypeHolder3 serviceInfo) {
        this.serviceInfo = serviceInfo;
        // DefaultLambdas kind 5 is the listener until a caller replaces it.
        errorListener = new DefaultLambdas((byte) 5);
    }

    public void reportFailure(Exception exception) {
        // A null operationName or message appears as the text "null" through string concatenation.
        String exceptionDetails = operationName
                + " throw exception with message: "
                + exception.getMessage()
                + "\n"
                + deviceDetails();
        SpeechRecognizerHelper$SpeechRecognitionNotAvailableException exceptionWithDetails = new SpeechRecognizerHelper$SpeechRecognitionNotAvailableException(
                exceptionDetails,
                exception
        );
        // The original exception is kept as the cause of the recorded one, so its stack trace
        // survives.
        ExceptionLogger.INSTANCE.recordException(exceptionWithDetails);
        ErrorResult3 errorResult3 = new ErrorResult3(
                SpeechErrorCode.RECOGNIZER_IS_NOT_AVAILABLE,
                exception.getMessage()
        );
        errorListener.invoke(errorResult3);
    }

    private String deviceDetails() {
        String brand = "Brand: " + Build.BRAND + "\n";
        String manufacturer = "Manufacturer: " + Build.MANUFACTURER + "\n";
        String preferredServices = TextConcat.concat("PreferredServices: ",
                serviceInfo.getPreferredService() != null ? "google_services" : null);
        LinkedHashMap<?, ?> availability = serviceInfo.getServiceAvailability();
        ArrayList<String> services = new ArrayList<>(availability.size());
        for (Map.Entry<?, ?> entry : availability.entrySet()) {
            // Every availability entry gets the same "google_services: " label, and only its value
            // is shown. The list is printed in brackets, for example "[google_services: true]".
            services.add("google_services: " + entry.getValue());
        }
        // No newline separates the preferred-services part from "AvailabilityServices: ".
        return brand + manufacturer + preferredServices + "AvailabilityServices: " + services;
    }
}
