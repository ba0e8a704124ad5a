package unnamed;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps batch state in five Object fields, and each method casts them to the types it needs.
 * buildEventBatch and the setters treat them as JSON objects, a date and a JSON array. The encrypt
 * methods read them as a Cipher, a SecretKeySpec and nonce bytes. tryAddEvent reads them as lists
 * and a measurement object. counter is shared: encryption uses it as a segment index, and
 * tryAddEvent uses it as the running byte total. Block encryption must come before encryptFinal,
 * and every call advances counter by one.
 */
public final class EventBatch implements EventEncryptor {
  public Object eventData;

  public long counter;

  public Object userProperties;

  public Object sessionStart;

  public Object events;

  /**
   * Starts with empty JSON containers, the default date and a zero counter, so buildEventBatch
   * works before any setter runs.
   */
  public EventBatch() {
    this.userProperties =
        (Object)
            new JSONObject();
    this.sessionStart =
        (Object)
            EventBatchData.DEFAULT_DATE;
    this.events =
        (Object)
            new JSONArray();
    this.eventData =
        (Object)
            new JSONObject();
    this.counter = 0;
  }

  @Override
  public java.nio.ByteBuffer getReadOnlyBuffer() {
    // The returned view shares content with the buffer held in eventData but cannot write to it;
    // its position and limit are independent.
    return ((java.nio.ByteBuffer) this.eventData).asReadOnlyBuffer();
  }

  @Override
  public void encryptBlock(ByteBuffer data, ByteBuffer aad, ByteBuffer output)
      throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
          IllegalBlockSizeException, ShortBufferException {
    // Init, counter increment and cipher use happen under one lock, so two threads can never
    // encrypt with the same segment index or interleave on the one Cipher.
    synchronized (this) {
      Cipher cipher = (Cipher) this.sessionStart;
      // Mode 1 is Cipher.ENCRYPT_MODE. The nonce is built from the stored byte prefix, the current
      // counter and false for a non-final segment.
      cipher.init(
          1, (javax.crypto.spec.SecretKeySpec) this.userProperties, NonceSpecs.forSegment((byte[]) this.events, this.counter, false));
      this.counter += 1;

      // When the second buffer has data, data goes through update and that buffer through doFinal,
      // so both are encrypted as one operation into output. Otherwise data alone is finished.
      if (aad.hasRemaining()) {
        ((Cipher) this.sessionStart).update(data, output);
        ((Cipher) this.sessionStart).doFinal(aad, output);
      } else {
        ((Cipher) this.sessionStart).doFinal(data, output);
      }
    }
  }

  /**
   * This is the same as one block step, but the nonce is built with the final flag set to true,
   * and the block is encrypted in a single doFinal.
   */
  @Override
  public synchronized void encryptFinal(ByteBuffer block, ByteBuffer t)
      throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
          IllegalBlockSizeException, ShortBufferException {
    ((Cipher) this.sessionStart)
        .init(
            1,
            (SecretKeySpec) this.userProperties,
            NonceSpecs.forSegment((byte[]) this.events, this.counter, true));
    this.counter += 1;

    ((Cipher) this.sessionStart).doFinal(block, t);
  }

  public EventBatchData buildEventBatch() throws JSONException {
    // Construct event batch.
    return new EventBatchData(
        (JSONObject) this.userProperties,
        (Date) this.sessionStart,
        (JSONArray) this.events,
        (JSONObject) this.eventData,
        this.counter);
  }

  /**
   * Copies the input through a toString and reparse round trip, so later changes to the caller's
   * object do not reach this batch; if parsing fails, the previous value stays.
   */
  public void setUserProperties(JSONObject jSONObject) {
    try {
      this.userProperties = new JSONObject(jSONObject.toString());
    } catch (JSONException e) {
    }
  }

  public void setEvents(JSONArray jSONArray) {
    try {
      this.events = new JSONArray(jSONArray.toString());
    } catch (JSONException e) {
    }
  }

  public void setSessionStart(Date date) {
    this.sessionStart = date;
  }

  public void setEventData(JSONObject jSONObject) {
    try {
      this.eventData = new JSONObject(jSONObject.toString());
    } catch (JSONException e) {
    }
  }

  public void setCounter(long counter) {
    this.counter = counter;
  }

  /**
   * Events are grouped by whole hours since the epoch. For example, 3,600,000 ms and 7,199,999 ms
   * are both hour 1 and may share a batch, while 7,200,000 ms is hour 2 and is rejected. A return
   * of false can mean rejected or accepted-but-now-full.
   */
  public boolean tryAddEvent(long timestampMs, BatchEvent event) {
    // Null lists are created on first use, so the first call works on an instance built without
    // lists.
    if (((ArrayList) this.events) == null) {
      this.events = new ArrayList();
    }

    if (((ArrayList) this.sessionStart) == null) {
      this.sessionStart = new ArrayList();
    }

    // Only events from the same hour as the first event go into the batch.
    if (((ArrayList) this.events).isEmpty()
        || ((BatchEvent) ((ArrayList) this.events).get(0)).timestampMillis() / 1000L / 60L / 60L
            == event.timestampMillis() / 1000L / 60L / 60L) {
      // length is the total payload if this event is added. counter keeps that total between
      // calls.
      long length = this.counter + event.byteSize();
      com.google.android.gms.measurement.internal.d measurement =
          (com.google.android.gms.measurement.internal.d) this.eventData;

      // Payload would exceed the permitted size. Don't add anything.
      if (measurement.d0().K0(null, FlagRegistry.SIZE_CHECK_FLAG)) {
        if (!((ArrayList) this.events).isEmpty()) {
          measurement.d0();
          // The configured maximum is clamped to at least 0. Reaching the limit exactly rejects
          // the event, because the comparison is >=.
          if (length >= Math.max(0, ((Integer) FlagRegistry.MAX_BATCH_SIZE.get(null)).intValue())) {
            return false;
          }
        }
      } else {
        measurement.d0();
        if (length >= Math.max(0, ((Integer) FlagRegistry.MAX_BATCH_SIZE.get(null)).intValue())) {
          return false;
        }
      }

      // The total, the event and its timestamp are recorded together, so the two lists stay
      // aligned index for index.
      this.counter = length;
      // Add to event memory cache.
      ((ArrayList) this.events).add(event);
      // Save the event time.
      ((ArrayList) this.sessionStart).add(Long.valueOf(timestampMs));

      // More events may follow only while below the event count limit.
      int eventsSize = ((ArrayList) this.events).size();
      measurement.d0();
      // The count limit is clamped to at least 1. With a limit of 3, the third event is stored but
      // false is returned, marking the batch full.
      if (eventsSize < Math.max(1, ((Integer) FlagRegistry.MAX_BATCH_EVENTS.get(null)).intValue())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only eventData is set. The lists are created by tryAddEvent, and counter starts at 0.
   */
  public EventBatch(com.google.android.gms.measurement.internal.d measurement) {
    this.eventData = measurement;
  }

  public EventBatch(int ignored) {
  }
}
