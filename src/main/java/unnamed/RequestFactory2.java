/*
 * Contract of ten methods that each return a Flow. The inputs are contact info combined with a
 * name, a contact method, one or two strings or a flag, and implementations decide what each flow
 * emits.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface RequestFactory2 {
    Flow createEmpty();

    Flow createNamed(ContactInfo contactInfo, String name);

    Flow createByName(ContactInfo contactInfo, String name);

    Flow createWithHandler(ContactInfo contactInfo, ContactMethod type);

    Flow createNamedWithHandler(ContactInfo contactInfo, String name, ContactMethod type);

    Flow createFromString(String text);

    Flow createWithCallback(ContactInfo contactInfo, ContactMethod type);

    Flow createForFlag(boolean flag);

    Flow createFromSource(ContactInfo contactInfo);

    Flow createWithTwoStrings(ContactInfo contactInfo, String arg1, String arg2);
}
