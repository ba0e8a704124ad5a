package unnamed;

/**
 * Description of a field.
 */
public abstract class FieldDescription {

    /**
     * Obtains the field info backing this field.
     *
     * @return The field info, or {@code null} when there is none.
     */
    public FieldInfo getFieldInfo() {
        // The base class has no backing info; subclasses that have some override this.
        return null;
    }

    /**
     * Returns the name of this field.
     *
     * @return The name of this field.
     */
    public abstract String getFieldName();

    /**
     * Returns the type of this field.
     *
     * @return The type of this field.
     */
    public abstract kotlinx.datetime.internal.format.Accessor getFieldType();

    /**
     * Returns the default value to assign for this field.
     *
     * @return The default value of this field.
     */
    public abstract Object getDefaultValue();

    @Override
    public final String toString() {
        // Final, so every subclass shares this format, for example "The field id (default value is
        // 0)". A null default prints as "null".
        return "The field " + getFieldName() + " (default value is " + getDefaultValue() + ")";
    }

}
