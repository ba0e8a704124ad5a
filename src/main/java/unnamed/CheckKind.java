/*
 * Single function class whose behaviour is picked by the kind byte given at construction. The
 * thirty shared instances KIND_0 to KIND_29 between them reach every branch of the switch in
 * invoke. invoke casts its argument to the type that branch expects, so a wrong input type throws
 * ClassCastException. Most branches also null-check the input through getClass before use. Results
 * vary by branch: mapped characters, types, rendered strings, Booleans, Unit or null.
 */
package unnamed;

import kotlin.reflect.KClass;

import kotlin.Unit;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.Map;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.jvm.JvmClassMappingKt;

public final class CheckKind implements OneArgFunction {
    public static final CheckKind KIND_0 = new CheckKind((byte) 0);
    public static final CheckKind KIND_1 = new CheckKind((byte) 1);
    public static final CheckKind KIND_2 = new CheckKind((byte) 2);
    public static final CheckKind KIND_3 = new CheckKind((byte) 3);
    public static final CheckKind KIND_4 = new CheckKind((byte) 4);
    public static final CheckKind KIND_5 = new CheckKind((byte) 5);
    public static final CheckKind KIND_6 = new CheckKind((byte) 6);
    public static final CheckKind KIND_7 = new CheckKind((byte) 7);
    public static final CheckKind KIND_8 = new CheckKind((byte) 8);
    public static final CheckKind KIND_9 = new CheckKind((byte) 9);
    public static final CheckKind KIND_10 = new CheckKind((byte) 10);
    public static final CheckKind KIND_11 = new CheckKind((byte) 11);
    public static final CheckKind KIND_12 = new CheckKind((byte) 12);
    public static final CheckKind KIND_13 = new CheckKind((byte) 13);
    public static final CheckKind KIND_14 = new CheckKind((byte) 14);
    public static final CheckKind KIND_15 = new CheckKind((byte) 15);
    public static final CheckKind KIND_16 = new CheckKind((byte) 16);
    public static final CheckKind KIND_17 = new CheckKind((byte) 17);
    public static final CheckKind KIND_18 = new CheckKind((byte) 18);
    public static final CheckKind KIND_19 = new CheckKind((byte) 19);
    public static final CheckKind KIND_20 = new CheckKind((byte) 20);
    public static final CheckKind KIND_21 = new CheckKind((byte) 21);
    public static final CheckKind KIND_22 = new CheckKind((byte) 22);
    public static final CheckKind KIND_23 = new CheckKind((byte) 23);
    public static final CheckKind KIND_24 = new CheckKind((byte) 24);
    public static final CheckKind KIND_25 = new CheckKind((byte) 25);
    public static final CheckKind KIND_26 = new CheckKind((byte) 26);
    public static final CheckKind KIND_27 = new CheckKind((byte) 27);
    public static final CheckKind KIND_28 = new CheckKind((byte) 28);
    public static final CheckKind KIND_29 = new CheckKind((byte) 29);
    /**
     * Selects the branch in invoke; values outside 0 to 28 all fall to the default branch.
     */
    public final byte kind;

    public CheckKind(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        byte kind = this.kind;
        boolean matched = true;
        KClass kClass = null;
        Object found = null;
        switch (kind) {
            // Kinds 0 and 1 behave the same and pass the character to ComposeUtils2.mapChar.
            case 0:
                return ComposeUtils2.mapChar((Character) input);
            case 1:
                return ComposeUtils2.mapChar((Character) input);
            // Kind 2 returns its input unchanged after the null check, while kind 3 returns an
            // empty string whatever the element.
            case 2:
                SimpleType2 simpleType = (SimpleType2) input;
                RendererOptions renderer = RendererOptions.DEFAULT;
                simpleType.getClass();
                return simpleType;
            case 3:
                TypedElement typedElement = (TypedElement) input;
                RendererOptions renderer2 = RendererOptions.DEFAULT;
                return "";
            // Adds the two excluded names to the settings' existing entries through plusAll,
            // writes the combined list back and returns Unit.
            case 4:
                RendererSettings settings = (RendererSettings) input;
                RendererOptions renderer3 = RendererOptions.DEFAULT;
                settings.getClass();
                settings.setEntries(PlayerUtilsKt.plusAll(settings.getEntries(), (Iterable) ArrayUtils.listOfAll(new QualifiedName[]{KnownNames.EXCLUDED_FIRST, KnownNames.EXCLUDED_SECOND})));
                return Unit.INSTANCE;
            // Kind 5 returns the parent of the given context, and kind 6 returns the type of a
            // typed element.
            case 5:
                Context2 scope = (Context2) input;
                int defaultFlags = ScopeConstants.DEFAULT_FLAGS;
                scope.getClass();
                return scope.getParent();
            case 6:
                return ((TypedElement) input).getType();
            case 7:
                TypedCallable callable = (CallerAwareRequest) input;
                ComparatorAdapter comparator = DescriptorChecks.COMPARATOR;
                callable.getClass();
                PropertyOwner declaredType = callable.getReturnType();
                if (declaredType instanceof KClass) {
                    kClass = (KClass) declaredType;
                    found = kClass;
                }
                // True only when the return type is a KClass whose Java class is an interface.
                // Every other return type gives false.
                return found == null || !JvmClassMappingKt.getJavaClass(kClass).isInterface() ? false : matched;
            // True only when the callable's return type equals the KClass for Object.
            case 8:
                TypedCallable callable2 = (CallerAwareRequest) input;
                ComparatorAdapter comparator2 = DescriptorChecks.COMPARATOR;
                callable2.getClass();
                return Boolean.valueOf(Objects2.areEqual(callable2.getReturnType(), Reflection.getOrCreateKotlinClass(Object.class)));
            // Kind 9 tests the input's runtime class; a null input gives false because instanceof
            // on null is false.
            case 9:
                return Boolean.valueOf(input instanceof RecyclerView);
            // Kind 10 null-checks the ClassId2 and always returns 0 boxed as an Integer. Kind 11
            // returns TRUE for any input, including null.
            case 10:
                ((ClassId2) input).getClass();
                return 0;
            case 11:
                return Boolean.TRUE;
            // Kinds 12 and 13 both render the type through toString.
            case 12:
                SimpleType2 simpleType2 = (SimpleType2) input;
                simpleType2.getClass();
                return simpleType2.toString();
            case 13:
                SimpleType2 simpleType3 = (SimpleType2) input;
                simpleType3.getClass();
                return simpleType3.toString();
            // Finds the annotation named KnownNames.TARGET_ANNOTATION, looks up its argument
            // through AnnotationTypeMapper.DEFAULT and returns that argument's type. A missing
            // argument or a null type both fall through to an error type of kind
            // UNMAPPED_ANNOTATION_TARGET_TYPE.
            case 14:
                AnnotationOwner annotationOwner = (AnnotationOwner) input;
                Map targetMap = AnnotationTargetMaps.TARGETS;
                annotationOwner.getClass();
                TypedArgument argument = ComposeUtils3.lookupArgument(AnnotationTypeMapper.DEFAULT, annotationOwner.getAnnotations().findAnnotation(KnownNames.TARGET_ANNOTATION));
                SimpleType2 targetType;
                if (argument != null) {
                    targetType = argument.getType();
                    if (targetType != null) {
                        return targetType;
                    }
                }
                targetType = ErrorTypes.create(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE);
                return targetType;
            // Kind 15 wraps a reflected method's return type with Class2.of, and kind 16 wraps the
            // class itself.
            case 15:
                Class<?> methodReturnType = ((Method) input).getReturnType();
                methodReturnType.getClass();
                return Class2.of(methodReturnType);
            case 16:
                Class<?> javaClass = (Class) input;
                javaClass.getClass();
                return Class2.of(javaClass);
            // Kinds 17 to 19 build "left | right" strings. The left part is the DETAILED rendering
            // of the property or function, or the class name. The right part is the mapped
            // descriptor string, class text or signature text. Kind 20 returns only the mapped
            // type text.
            case 17:
                PropertyDecl property = (PropertyDecl) input;
                OwnerCompanion companion = PropertyOwner.COMPANION;
                property.getClass();
                return new StringBuilder(RendererOptions.DETAILED.render(property)).append(" | ").append(SignatureMapper.mapProperty(property).getDescriptorString()).toString();
            case 18:
                ClassDecl classDecl = (ClassDecl) input;
                OwnerCompanion companion2 = PropertyOwner.COMPANION;
                classDecl.getClass();
                return classDecl.name + " | " + AndroidUtils.mapClass(classDecl).text;
            case 19:
                FunctionSignature functionSignature = (FunctionSignature) input;
                OwnerCompanion companion3 = PropertyOwner.COMPANION;
                functionSignature.getClass();
                return new StringBuilder(RendererOptions.DETAILED.render(functionSignature)).append(" | ").append(SignatureMapper.mapFunction(functionSignature).getSignatureText()).toString();
            case 20:
                Registry registry = (Registry) input;
                OwnerCompanion companion4 = PropertyOwner.COMPANION;
                registry.getClass();
                return String.valueOf(AndroidUtils.mapType(registry).text);
            // Joins the pair as "first = second"; for example, parts a and 1 give "a = 1".
            case 21:
                EventParam eventParam = (EventParam) input;
                eventParam.getClass();
                return eventParam.getFirst() + " = " + eventParam.getSecond();
            // Kinds 22 and 28 unbox the number, which throws NullPointerException on null, and
            // then return null.
            case 22:
                ((Number) input).intValue();
                return null;
            // Kinds 23 and 25 are opposites: 23 answers whether the item is disabled, and 25
            // whether it is enabled.
            case 23:
                ToggleItem item = (ToggleItem) input;
                int settingsFlags = ClassSettings.FLAGS;
                item.getClass();
                return Boolean.valueOf(!item.isEnabled());
            // Kind 24 returns the value source unchanged, and kind 26 returns all entries of the
            // scope.
            case 24:
                ValueSource valueSource = (ValueSource) input;
                kotlin.reflect.KProperty[] properties = PropertyTable.PROPERTIES;
                valueSource.getClass();
                return valueSource;
            case 25:
                ToggleItem item2 = (ToggleItem) input;
                int count = FlagTable.COUNT;
                item2.getClass();
                return Boolean.valueOf(item2.isEnabled());
            case 26:
                ScopeEntries entries = (ScopeEntries) input;
                int count2 = FlagTable.COUNT;
                entries.getClass();
                return entries.getAll();
            // Returns the constructor's declaration only when it is a ClassifierDecl, and
            // otherwise found, which is still null on this path. This branch has no null check, so
            // a null input throws at getConstructor.
            case 27:
                SimpleType2 simpleType4 = (SimpleType2) input;
                int count3 = FlagTable.COUNT;
                ControllerView declaration = simpleType4.getConstructor().getDeclaration();
                return declaration instanceof ClassifierDecl ? (ClassifierDecl) declaration : found;
            case 28:
                ((Number) input).intValue();
                return null;
            // Kind 29 and every unknown kind null-check the ItemName and answer TRUE.
            default:
                ItemName itemName = (ItemName) input;
                HandlerDefaults handlerDefaults = HandlerDefaults.DEFAULT;
                itemName.getClass();
                return Boolean.TRUE;
        }
    }
}
