/*
 * Prepares spherical video rendering: it creates an external OpenGL texture wrapped in a
 * SurfaceTexture, records device rotations by timestamp, and for each frame about to render picks
 * a projection mesh. Meshes come from the format's projection data when it parses into one or two
 * meshes that SphereMesh supports, otherwise from a generated equirectangular sphere; each
 * projection is queued in meshBuffer under the release time, as the presentation time is in
 * rotationBuffer. Parsing is repeated only when the stereo mode or projection bytes differ from
 * the previous frame's.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;

import androidx.media3.common.Format;
import androidx.media3.common.util.GlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SphereVideoRenderer implements FrameReceiver, FrameSampler {
   public final AtomicBoolean updateRequested = new AtomicBoolean();
   public final AtomicBoolean frameAvailable = new AtomicBoolean(true);
   public SurfaceTexture surfaceTexture;
   public final SphereMesh sphereMesh = new SphereMesh();
   public final OrientationTracker orientationTracker = new OrientationTracker();
   public final TimedQueue rotationBuffer = new TimedQueue();
   public final TimedQueue meshBuffer = new TimedQueue();
   public final float[] viewMatrix = new float[16];
   public final float[] projectionMatrix = new float[16];
   /**
    * Read when a format gives stereo mode -1; volatile, so a write from another thread is seen by
    * onFrameAboutToRender.
    */
   public volatile int defaultMode = 0;
   public int textureId;
   public byte[] lastMetadata;
   /**
    * Starts at -1, so the first frame differs from it unless its resolved mode is also -1.
    */
   public int lastMode = -1;

   @Override
   public final void onFrame(long timeUs, float[] rotation) {
      ((TimedQueue) this.orientationTracker.rotations).add(timeUs, rotation);
   }

   @Override
   public final void onEnd() {
      this.rotationBuffer.clear();
      OrientationTracker tracker = this.orientationTracker;
      ((TimedQueue) tracker.rotations).clear();
      tracker.initialized = false;
      this.frameAvailable.set(true);
   }

   /**
    * A GlUtil.GlException from any setup step is reported, not rethrown, and the SurfaceTexture is
    * still created with the current textureId, which stays 0 if no texture was stored before.
    */
   public final SurfaceTexture createSurfaceTexture() {
      try {
         GLES20.glClearColor(0.5F, 0.5F, 0.5F, 1.0F);
         TypedNode.checkGlErrors();
         this.sphereMesh.init();
         TypedNode.checkGlErrors();
         int[] textures = new int[1];
         GLES20.glGenTextures(1, textures, 0);
         TypedNode.checkGlErrors();
         int texture = textures[0];
         // 36197 is GL_TEXTURE_EXTERNAL_OES
         GLES20.glBindTexture(36197, texture);
         TypedNode.checkGlErrors();
         GLES20.glTexParameteri(36197, 10240, 9729);
         TypedNode.checkGlErrors();
         GLES20.glTexParameteri(36197, 10241, 9729);
         TypedNode.checkGlErrors();
         GLES20.glTexParameteri(36197, 10242, 33071);
         TypedNode.checkGlErrors();
         GLES20.glTexParameteri(36197, 10243, 33071);
         TypedNode.checkGlErrors();
         this.textureId = texture;
      } catch (GlUtil.GlException e) {
         ErrorReporter.report("Failed to initialize the renderer", e);
      }
      (this.surfaceTexture = new SurfaceTexture(this.textureId)).setOnFrameAvailableListener(new FrameAvailableListener(this));
      return this.surfaceTexture;
   }

   @Override
   public final void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
      // Records which presentation time is released at releaseTimeNs, the same key later used for
      // the mesh.
      this.rotationBuffer.add(releaseTimeNs, presentationTimeUs);
      byte[] projectionData = format.projectionData;
      int stereoMode = format.stereoMode;
      byte[] previousMetadata = this.lastMetadata;
      int previousMode = this.lastMode;
      this.lastMetadata = projectionData;
      if (stereoMode == -1) {
         stereoMode = this.defaultMode;
      }
      this.lastMode = stereoMode;
      // Identical mode and bytes mean the previous projection still applies, so nothing new is
      // queued.
      if (previousMode == stereoMode && Arrays.equals(previousMetadata, this.lastMetadata)) {
         return;
      }

      byte[] metadata = this.lastMetadata;
      Projection projection = null;
      if (metadata != null) {
         int mode = this.lastMode;
         Mp4BoxReader reader = new Mp4BoxReader(metadata);
         ArrayList meshes;
         parse: {
            try {
               // Peeks at the first box's type, bytes 4 to 7, then rewinds so either branch parses
               // from the start.
               reader.skipBytes(4);
               int type = reader.readInt();
               reader.setPosition(0);
               // 1886547818 is the 'proj' box type.
               if (type != 1886547818) {
                  // Without a 'proj' wrapper the whole buffer is handed to parseSampleList.
                  meshes = ViewUtils.parseSampleList(reader);
               } else {
                  // Skips the proj box's own size and type to walk its children.
                  reader.skipBytes(8);
                  int position = reader.position;
                  int limit = reader.limit;
                  int childEnd;
                  for (; position < limit; position = childEnd) {
                     // Each child's size counts from its own start; a size that does not move
                     // forward or runs past the limit ends the walk, so a size of 0 cannot loop
                     // forever.
                     childEnd = reader.readInt() + position;
                     if (childEnd <= position || childEnd > limit) {
                        break;
                     }
                     int childType = reader.readInt();
                     // 2037673328 is 'ytmp', 1836279920 is 'mshp'.
                     if (childType == 2037673328 || childType == 1836279920) {
                        // Bounds the reader to this child so parsing cannot run into its siblings.
                        reader.setLimit(childEnd);
                        meshes = ViewUtils.parseSampleList(reader);
                        break parse;
                     }
                     reader.setPosition(childEnd);
                  }
                  meshes = null;
               }
            } catch (ArrayIndexOutOfBoundsException e) {
               meshes = null;
            }
         }

         if (meshes != null) {
            int size = meshes.size();
            // One mesh serves both eyes, two give separate meshes, and any other count leaves
            // projection null so the fallback runs.
            if (size != 1) {
               if (size == 2) {
                  projection = new Projection((ModifierList) meshes.get(0), (ModifierList) meshes.get(1), mode);
               }
            } else {
               ModifierList mesh;
               projection = new Projection(mesh = (ModifierList) meshes.get(0), mesh, mode);
            }
         }
      }

      if (projection == null || !SphereMesh.isSupported(projection)) {
         // Fall back to an equirectangular sphere mesh.
         int mode = this.lastMode;
         // 36 latitude rows span 180 degrees and 72 longitude steps (73 columns) span 360 degrees,
         // so each step is 5 degrees.
         float latitudeRange = (float) Math.toRadians(180.0);
         float longitudeRange = (float) Math.toRadians(360.0);
         float latitudeStep = latitudeRange / 36.0F;
         float longitudeStep = longitudeRange / 72.0F;
         // Each row emits 73 columns times 2 edges = 146 vertices plus 2 duplicates = 148; 36 rows
         // give 5328 vertices, i.e. 15984 floats at 3 per position and 10656 at 2 per texture
         // coordinate.
         float[] vertices = new float[15984];
         float[] texCoords = new float[10656];
         int vertexIndex = 0;
         int texIndex = 0;
         int nextRow;
         for (int row = 0; row < 36; row = nextRow) {
            // Latitudes run from -90 to +90 degrees: row 0 has topLatitude -pi/2 and
            // bottomLatitude 5 degrees above it.
            float halfLatitude = latitudeRange / 2.0F;
            nextRow = row + 1;
            float bottomLatitude = nextRow * latitudeStep - halfLatitude;
            float topLatitude = row * latitudeStep - halfLatitude;
            for (int column = 0; column < 73; column++) {
               for (int edge = 0; edge < 2; edge++) {
                  float latitude = edge == 0 ? topLatitude : bottomLatitude;
                  float longitude;
                  // The offset pi minus half the range is about zero for a full 360-degree range;
                  // positions land on a sphere of radius 50.
                  double phi = (longitude = column * longitudeStep) + 3.1415927F - longitudeRange / 2.0F;
                  double scaledSin = Math.sin(phi) * 50.0;
                  double theta = latitude;
                  vertices[vertexIndex] = -(float) (Math.cos(theta) * scaledSin);
                  vertices[vertexIndex + 1] = (float) (Math.sin(theta) * 50.0);
                  int nextVertex = vertexIndex + 3;
                  double scaledCos = Math.cos(phi) * 50.0;
                  vertices[vertexIndex + 2] = (float) (Math.cos(theta) * scaledCos);
                  // Texture u runs 0 to 1 across columns and v 0 to 1 across rows; column 36 sits
                  // at 180 degrees, giving u 0.5.
                  texCoords[texIndex] = longitude / longitudeRange;
                  int nextTex = texIndex + 2;
                  texCoords[texIndex + 1] = (row + edge) * latitudeStep / latitudeRange;
                  // Duplicate the first and last vertex of each strip to join strips with degenerate triangles.
                  if (column == 0 && edge == 0 || column == 72 && edge == 1) {
                     System.arraycopy(vertices, vertexIndex, vertices, nextVertex, 3);
                     vertexIndex += 6;
                     System.arraycopy(texCoords, texIndex, texCoords, nextTex, 2);
                     texIndex += 4;
                  } else {
                     vertexIndex = nextVertex;
                     texIndex = nextTex;
                  }
               }
            }
         }
         MeshData meshData = new MeshData(0, 1, vertices, texCoords);
         ModifierList mesh;
         projection = new Projection(mesh = new ModifierList(meshData), mesh, mode);
      }
      // Reached for parsed and generated projections alike, so every changed frame has a
      // projection queued at its release time.
      this.meshBuffer.add(releaseTimeNs, projection);
   }
}
