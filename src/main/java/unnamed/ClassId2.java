/*
 * Identifies a class by a package name, a class name relative to that package and a local flag.
 * From these it derives the full dotted name, a slash-separated path, child and parent
 * identifiers, and value equality over all three fields.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ClassId2 {
    public final FqName packageFqName;
    public final FqName relativeClassName;
    public final boolean local;

    public ClassId2(FqName classMapping, FqName classMapping2, boolean z) {
        classMapping.getClass();
        classMapping2.getClass();
        this.packageFqName = classMapping;
        this.relativeClassName = classMapping2;
        this.local = z;
        classMapping2.isRoot();
    }

    public ClassId2(FqName classMapping, Name itemName) {
        // A top-level class: the relative name is the single segment itemName, and local is false.
        this(classMapping, FqName.Companion.topLevel(itemName), false);
        classMapping.getClass();
        itemName.getClass();
        FqName classMapping2 = FqName.ROOT;
    }

    public static final String escapeName(FqName classMapping) {
        String str = classMapping.asString();
        // A relative name containing '/' is wrapped in backticks so it stays distinct from the
        // separators toPath inserts; for example, a/b becomes a/b enclosed in backticks.
        if (StringUtils.containsChar(str, '/')) {
            char backtick = '`';
            str = new StringBuilder("`").append(str).append(backtick).toString();
        }
        return str;
    }

    public final FqName asFullName() {
        FqName classMapping = this.packageFqName;
        boolean isRoot = classMapping.isRoot();
        FqName classMapping2 = this.relativeClassName;
        if (isRoot) {
            return classMapping2;
        }
        // For example, package a.b and relative name Outer.Inner give a.b.Outer.Inner; a root
        // package returns the relative name as it is.
        return new FqName(classMapping.asString() + "." + classMapping2.asString());
    }

    public final String toPath() {
        FqName classMapping = this.packageFqName;
        boolean isRoot = classMapping.isRoot();
        FqName classMapping2 = this.relativeClassName;
        if (isRoot) {
            return escapeName(classMapping2);
        }
        // Only the package's dots become slashes and the relative part keeps its dots, so a.b with
        // Outer.Inner gives a/b/Outer.Inner.
        return kotlin.text.StringsKt.replace(classMapping.asString(), '.', '/', false) + "/" + escapeName(classMapping2);
    }

    public final ClassId2 resolve(Name itemName) {
        itemName.getClass();
        // Appends one segment under the relative name and keeps the package and the local flag;
        // for example, Outer resolved with Inner gives Outer.Inner.
        return new ClassId2(this.packageFqName, this.relativeClassName.child(itemName), this.local);
    }

    public final ClassId2 getParent() {
        FqName classMapping = this.relativeClassName;
        FqName b = classMapping.parent();
        // A top-level class has a root parent, so this returns null instead of an identifier with
        // an empty relative name.
        if (!b.isRoot()) {
            return new ClassId2(this.packageFqName, b, this.local);
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClassId2)) {
            return false;
        }
        ClassId2 classId2 = (ClassId2) obj;
        if (!Objects2.areEqual(this.packageFqName, classId2.packageFqName)) {
            return false;
        }
        if (!Objects2.areEqual(this.relativeClassName, classId2.relativeClassName)) {
            return false;
        }
        if (this.local == classId2.local) {
            return true;
        }
        return false;
    }

    public final Name getShortName() {
        return this.relativeClassName.shortName();
    }

    public final boolean isNested() {
        // True when the relative name has more than one segment, as with Outer.Inner but not
        // Outer.
        return !this.relativeClassName.parent().isRoot();
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.local) + ((this.relativeClassName.hashCode() + (this.packageFqName.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        boolean isRoot = this.packageFqName.isRoot();
        String path = toPath();
        if (isRoot) {
            // A class in the root package prints with a leading slash, such as /Outer; otherwise
            // the path prints unchanged.
            return "/".concat(path);
        }
        return path;
    }
}
