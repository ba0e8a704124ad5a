/*
 * Immutable value pairing an int id with a non-null name; equality, hashing and text form all use
 * both fields.
 */
package unnamed;

public final class CategoryModel {
    public final int id;
    public final String name;

    public CategoryModel(int i, String str) {
        // Fails fast on a null name, which hashCode relies on.
        str.getClass();
        this.id = i;
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryModel)) {
            return false;
        }
        CategoryModel categoryModel = (CategoryModel) obj;
        if (this.id != categoryModel.id) {
            return false;
        }
        return ObjectChecks.areEqual(this.name, categoryModel.name);
    }

    @Override
    public final int hashCode() {
        // Example: id 2 and a name hashing to h give h + 62.
        return this.name.hashCode() + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return "CategoryModel(id=" + this.id + ", name=" + this.name + ")";
    }
}
