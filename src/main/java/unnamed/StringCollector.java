/*
 * Visitor for an annotation array argument that gathers its String elements and hands them to
 * consume as an array when the visit ends. Subclasses supply consume. Enums, class literals and
 * nested annotations are skipped.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public abstract class StringCollector implements KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {

    public final ArrayList items;

    @Override
    public KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId e) {
        // Returning null means nested annotation elements are not visited.
        return null;
    }

    public StringCollector(byte kind) {
        // The kind is not stored; both branches start with an empty list.
        switch (kind) {
            case 1:
                this.items = new ArrayList();
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }

    @Override
    public void visit(Object item) {
        // Any element that is not a String, including null, is dropped.
        if (item instanceof String) {
            items.add((String) item);
        }
    }

    @Override
    public void visitEnd() {
        // The list is not cleared afterwards, so a later visit adds to the strings already
        // gathered.
        consume((String[]) items.toArray(new String[0]));
    }

    public abstract void consume(String[] v);

    @Override
    public void visitEnum(ClassId event, Name name) {
    }

    @Override
    public void visitClassLiteral(ClassLiteralValue scope) {
    }
}
