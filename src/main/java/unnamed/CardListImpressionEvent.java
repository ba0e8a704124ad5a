/*
 * Analytics event for a shown list of cards. The constructor hands the parent fixed category
 * strings plus three parameters built from the list id, its position and a JSON dump of the cards.
 * Equality, hashing and text output use the four stored fields, not the parent's data.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;
import ru.renritec.multiplatform.shared.analytics.utils.CommonAnalyticsUtilsKt;

import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity;

public final class CardListImpressionEvent extends AnalyticsEvent2 {
	public final String categoryId;

	public final int position;

	public final String screen;

	public final List cardList;

	public CardListImpressionEvent(String str, String str2, int i, List list) {
		// buildParams runs before the fields are set, so it works only from the arguments.
		super("content", "polka", "telekanal", str2, buildParams(str, i, list), (byte) 12);
		this.categoryId = str;
		this.position = i;
		this.screen = str2;
		this.cardList = list;
	}

	private static EventParam[] buildParams(String str, int i, List list) {
		// Throws NullPointerException for a null list id before any parameter is built.
		str.getClass();
		EventParam[] eventParamArr = new EventParam[3];
		eventParamArr[0] = new EventParam("content_list_id", str);
		Integer valueOf = Integer.valueOf(i);
		eventParamArr[1] = new EventParam("content_list_position", valueOf);
		kotlinx.serialization.json.Json json = CommonAnalyticsUtilsKt.getJsonFormatter();
		SerializersModule serializersModule = json.getSerializersModule();
		// The serializer for a list of RenritecAnalyticsCardEntity is taken from the shared
		// formatter's module, so every element of the list must be of that type to encode.
		KSerializer serializer = SerializersKt.serializer(serializersModule, Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(RenritecAnalyticsCardEntity.class))));
		// Wraps the array under an impressions key; for an empty list the value is a newline, four
		// spaces, { "impressions": [] } and a trailing newline.
		eventParamArr[2] = new EventParam("event_json", "\n    { \"impressions\": " + json.encodeToString(serializer, list) + " }\n");
		return eventParamArr;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CardListImpressionEvent)) {
			return false;
		}
		CardListImpressionEvent other = (CardListImpressionEvent) obj;
		if (!Objects2.areEqual(this.categoryId, other.categoryId) || this.position != other.position || !Objects2.areEqual(this.screen, other.screen) || !this.cardList.equals(other.cardList)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int hashCode = this.categoryId.hashCode();
		int hosLiveStreamHash = DataClassHelpers.hashCombine(this.position, hashCode * 31, 31);
		String str = this.screen;
		int i = 0;
		// A null screen contributes 0, while a null list id would already throw at the top of this
		// method.
		if (str != null) {
			i = str.hashCode();
		}
		return this.cardList.hashCode() + ((hosLiveStreamHash + i) * 31);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("TvChannel(categoryId=");
		sb.append(this.categoryId);
		sb.append(", position=");
		sb.append(this.position);
		sb.append(", screen=");
		sb.append(this.screen);
		sb.append(", cardList=");
		sb.append(this.cardList);
		sb.append(")");
		return sb.toString();
	}
}
