package unnamed;

/**
 * The item and move hooks default to doing nothing. Subclasses must supply bind, unbind and
 * recycle.
 */
public abstract class ViewHolderCallback {
   public void onItemAdded(ExtendedRequestIds holder, RouteVolumeInfo item, int position, RouteVolumeInfo newItem) {
   }

   public void onRangeMoved(RouteVolumeInfo fromPosition, RouteVolumeInfo toPosition, int itemCount) {
   }

   public void onItemRemoved(ExtendedRequestIds holder, RouteVolumeInfo item, int position) {
   }

   public void onChanged(RouteVolumeInfo position, RouteVolumeInfo item) {
   }

   public abstract void onBind(ExtendedRequestIds holder, RouteVolumeInfo item);

   public abstract void onUnbind(ExtendedRequestIds holder, RouteVolumeInfo item);

   public abstract void onRecycle(ExtendedRequestIds holder, RouteVolumeInfo item);
}
