/*
 * On invoke, gets the preferences file from EnumSerializers.dataStoreFile, naming it after the
 * owner's name with ".preferences_pb" appended; e.g. owner name settings gives
 * settings.preferences_pb.
 */
package unnamed;

import android.content.Context;

public final class PreferencesFileProvider extends LambdaBase implements NoArgAction {
    final Context applicationContext;
    final PreferencesOwner owner;

    public PreferencesFileProvider(Context context, PreferencesOwner owner) {
        super(0);
        this.applicationContext = context;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Context context = this.applicationContext;
        context.getClass();
        return EnumSerializers.dataStoreFile(context, this.owner.name.concat(".preferences_pb"));
    }
}
