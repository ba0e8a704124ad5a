/*
 * SerialDescriptor that reuses a built descriptor's elements, annotations and kind but carries its
 * own serial name. That name is formed from the original's serial name and the display name of a
 * Request. Every element query indexes the original's arrays directly, so an index outside 0 to
 * elementsCount minus 1 throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ContextDescriptor implements SerialDescriptor {
    public final BuiltSerialDescriptor original;
    public final Request kClass;
    public final String name;

    public ContextDescriptor(BuiltSerialDescriptor original, Request kClass) {
        kClass.getClass();
        this.original = original;
        this.kClass = kClass;
        // For serialName "Box" and display name "Int", the name becomes "Box<Int>".
        this.name = original.serialName + '<' + kClass.getDisplayName() + '>';
    }

    /**
     * Always reports non-nullable, whatever the original reports.
     */
    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String elementName) {
        elementName.getClass();
        return this.original.getElementIndex(elementName);
    }

    @Override
    public final int getElementsCount() {
        return this.original.elementsCount;
    }

    @Override
    public final String getElementName(int index) {
        return this.original.elementNames[index];
    }

    /**
     * Equal only to another ContextDescriptor with an equal original and an equal kClass; null or
     * any other type gives false.
     */
    public final boolean equals(Object obj) {
        ContextDescriptor contextDescriptor;
        if (obj instanceof ContextDescriptor) {
            contextDescriptor = (ContextDescriptor) obj;
        } else {
            contextDescriptor = null;
        }
        return contextDescriptor != null && this.original.equals(contextDescriptor.original) && Objects2.areEqual(contextDescriptor.kClass, this.kClass);
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.original.elementAnnotations[index];
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.original.elementDescriptors[index];
    }

    @Override
    public final List getAnnotations() {
        return this.original.annotations;
    }

    @Override
    public final String getSerialName() {
        return this.name;
    }

    /**
     * Hashes the derived name, plus 31 times the kClass hash.
     */
    public final int hashCode() {
        return this.name.hashCode() + (this.kClass.hashCode() * 31);
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.original.elementOptionality[index];
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final EnumEntriesFactory getKind() {
        return this.original.kind;
    }

    public final String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.original + ")";
    }
}
