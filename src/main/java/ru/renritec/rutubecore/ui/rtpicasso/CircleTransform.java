package ru.renritec.rutubecore.ui.rtpicasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * преобразование - круглая картинка
 */
public class CircleTransform implements RtPicasso.Transformation,
        ru.renritec.app.ui.rtpicasso.RtPicasso.Transformation {

    /**
     * Returns a new square bitmap with side min(width, height) that shows a centred circle from
     * the source. The source itself is not recycled here. For example, 400x300 gives shortSide
     * 300, x 50, y 0 and r 150.
     */
    @Override
    public Bitmap transform(Bitmap source) {
        // получаем минимальное значение между шириной и высотой (так как прямоугольник)
        int shortSide = Math.min(source.getWidth(), source.getHeight());

        // находим точку для "вырезания" квадрата
        int x = (source.getWidth() - shortSide) / 2;
        // Integer division drops half a pixel when the difference is odd. For 301x300, x is 0, so
        // columns 0 to 299 are kept.
        int y = (source.getHeight() - shortSide) / 2;

        // вырезаем, получаем квадрат
        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, shortSide, shortSide);

        // будем малевать на bitmap с размерами squaredBitmap и config как в source
        Bitmap bitmap = Bitmap.createBitmap(shortSide, shortSide, source.getConfig());

        // канвас для рисования
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        //shader (представим - "шаг") при обработке растягивания/сжатия на "пустых" пикселях
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        // сглаживаем края
        paint.setAntiAlias(true);
        // рисуем круг с центром и радиусом shortSide / 2f, т.е. в центре квадрата
        float r = shortSide / 2f;
        // A circle centred at (r, r) with radius r touches all four edges of the square and never
        // draws outside it.
        canvas.drawCircle(r, r, r, paint);

        // освобождаем промежуточный bitmap
        if (squaredBitmap != bitmap) {
            // The circle has already been drawn from the shader, so the cropped copy is no longer
            // needed. bitmap is always a separate new bitmap.
            squaredBitmap.recycle();
        }
        return bitmap;
    }

}
