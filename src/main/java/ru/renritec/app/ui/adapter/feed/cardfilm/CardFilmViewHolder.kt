/*
 * Binds a film card's image, title and age views, found by id in the constructor, to values pushed
 * by the presenter. The image loads through RtPicasso with center crop and the holder's
 * isBlackDesign flag. setImageHeight and openAuthDialog do nothing.
 */
package ru.renritec.app.ui.adapter.feed.cardfilm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.rtpicasso.RtPicasso

class CardFilmViewHolder(view: View) :
        BaseResourceHolder(view), CardFilmView {

    val image: ImageView = view.findViewById(R.id.ccImage)
    val title: TextView = view.findViewById(R.id.ccTitle)
    val age: TextView = view.findViewById(R.id.ccAge)

    override fun setImageHeight(height: Int) {

    }

    override fun openAuthDialog() {

    }

    override fun setAgeInfo(ageInfo: String) {
        // An empty label hides the view with GONE, so it takes no layout space.
        if (ageInfo.isNotEmpty()){
            age.visibility = View.VISIBLE
            age.text = ageInfo
        }else age.visibility = View.GONE
    }


    override fun setImageUrl(url: String?) {
        // Null and empty URLs both clear the image, so the holder does not keep a previously bound
        // picture.
        if(url?.isNotEmpty() != true) {
            image.setImageBitmap(null)
            return
        }

        RtPicasso.with(image.context)
                .load(url)
                .noBg()
                .design(isBlackDesign)
                .cropMode(RtPicasso.CropMode.CENTER_CROP)
                .into(image)
    }

    override fun setTitle(str: String){
        title.text = str
    }

}
