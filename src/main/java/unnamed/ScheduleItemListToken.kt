/*
 * Captures the generic type List<ScheduleItem> so Gson can deserialize schedule lists.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.renritec.showcase.data.model.schedule.ScheduleItem

class ScheduleItemListToken : TypeToken<List<ScheduleItem>>()
