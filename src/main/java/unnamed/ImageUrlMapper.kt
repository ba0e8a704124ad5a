package unnamed

import coil3.map.Mapper
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrlCoilMapper

/** The Coil mapper for ImageUrl data. */
@Suppress("FunctionName")
fun ImageUrlMapper(kind: Int): Mapper<ImageUrl, String> = ImageUrlCoilMapper()
