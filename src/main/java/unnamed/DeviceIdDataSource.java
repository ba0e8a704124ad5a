package unnamed;

public final class DeviceIdDataSource {
    public static final DataKey installUuidKey;
    public final KeyValueStore storage;
    public final SynchronizedLazy flow;
    public final String deviceId;

    static {
        installUuidKey = new DataKey("INSTALL_UUID");
    }

    /**
     * The constructor blocks its thread in runBlocking until the id is loaded. flow is assigned
     * before the loader runs, and the trace spans only the load.
     */
    public DeviceIdDataSource(KeyValueStore storage) {
        this.storage = storage;
        NamedContext runBlockingContext = CoroutineScopeFactory.named("XDeviceIdDataSourceRunBlockingContext");
        MultiTask initializer = new MultiTask(this, ((byte)20));
        this.flow = new SynchronizedLazy(initializer);
        DelayHelper.beginTrace("TraceXDeviceIdDataSource");
        this.deviceId = (String)AnimationSpecs2.runBlocking(runBlockingContext, new DeviceIdLoader(this, null));
        DelayHelper.endTrace("TraceXDeviceIdDataSource");
    }

}
