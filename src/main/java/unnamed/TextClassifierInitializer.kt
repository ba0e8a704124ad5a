/*
 * Creates a text classifier from the context and dispatchers, stores it on the smart classifier
 * and returns it.
 */
package unnamed

import android.view.textclassifier.TextClassifier

fun TextClassifierInitializer(smart: SmartTextClassifier): TextClassifier? {
    val classifier = TextClassifiers.create(smart.context, smart.dispatchers)
    smart.textClassifier = classifier
    return classifier
}
