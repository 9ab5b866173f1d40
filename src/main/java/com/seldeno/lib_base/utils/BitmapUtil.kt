package com.seldeno.lib_base.utils

import android.graphics.Bitmap
import android.graphics.Point
import histogram.HistogramState
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.CvType
import org.opencv.core.MatOfFloat
import org.opencv.core.MatOfInt
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point as CvPoint
import java.util.Collections

object BitmapUtil {
    /**
     * 查找图片四角坐标
     */
    fun findCorners(bitmap: Bitmap): Array<Point> {
        val imgSource = Mat()
        Utils.bitmapToMat(bitmap, imgSource)
        var list = listOf<CvPoint>()
        try {
            val imageGray = Mat(imgSource.rows(), imgSource.cols(), CvType.CV_8UC1)
            Imgproc.cvtColor(imgSource, imageGray, Imgproc.COLOR_BGR2GRAY)
            Imgproc.threshold(imageGray, imageGray, 0.0, 255.0, Imgproc.THRESH_BINARY or Imgproc.THRESH_OTSU)
            val cons = ArrayList<MatOfPoint>()
            Imgproc.findContours(imageGray, cons, Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)
            // Sorted descending by area, so cons[0] holds the largest. An empty list makes
            // cons[0] throw, which the catch below absorbs.
            Collections.sort(cons) { v1, v2 -> Imgproc.contourArea(v2).compareTo(Imgproc.contourArea(v1)) }
            val matOfPoint = MatOfPoint2f(*cons[0].toArray())
            // Tolerance is 2% of the contour's length, e.g. 1000 gives 20.
            val arcLen = Imgproc.arcLength(matOfPoint, true) * 0.02
            val matOfPoint2f = MatOfPoint2f()
            Imgproc.approxPolyDP(matOfPoint, matOfPoint2f, arcLen, true)
            val points = matOfPoint2f.toArray().asList()
            // top-left corner = minimal sum
            val tl = points.minByOrNull { it.x + it.y } ?: CvPoint()
            // bottom-right corner = maximal sum
            val br = points.maxByOrNull { it.x + it.y } ?: CvPoint()
            // Corners come from sums and differences of x and y. For (0,0),(10,0),(10,10),(0,10),
            // the sums 0,10,20,10 give tl (0,0) and br (10,10). The remaining differences a - b,
            // 10 and -10, give tr (10,0) and bl (0,10). With fewer than four points, missing
            // corners fall back to (0, 0).
            val remains = points.filter { x -> x != tl && x != br }
            // top-right corner = maximal difference
            val tr = remains.maxByOrNull { it.x - it.y } ?: CvPoint()
            // bottom-left corner = minimal difference
            val bl = remains.minByOrNull { it.x - it.y } ?: CvPoint()
            list = listOf(tl, tr, br, bl)
        } catch (e: Exception) {
            // list is assigned only as the last step, so any failure returns an empty array, never
            // a partial one.
            e.printStackTrace()
        } finally {
            imgSource.release()
        }
        // toInt drops fractions, so 12.9 becomes 12.
        return list.map { Point(it.x.toInt(), it.y.toInt()) }.toTypedArray()
    }

    /**
     * 按路径解码图片，文件缺失或无法解码时为 null
     */
    fun decodeBitmap(path: String): Bitmap? = android.graphics.BitmapFactory.decodeFile(path)

    /**
     * 增强图片
     */
    fun enhance(bitmap: Bitmap): Bitmap {
        var mat = Mat(bitmap.width, bitmap.height, CvType.CV_8UC1)
        Utils.bitmapToMat(bitmap, mat)
        val histRanges = MatOfFloat(*HistogramState.ranges)
        //用于接收结果矩阵
        val dstHist = Mat()
        var gmat = Mat(bitmap.width, bitmap.height, CvType.CV_8UC1)
        Utils.bitmapToMat(bitmap, gmat)
        // Skipped with fewer than 3 channels; maxIndex then keeps whatever HistogramState holds.
        if (gmat.channels() >= 3) {
            Imgproc.cvtColor(gmat, gmat, Imgproc.COLOR_BGR2HSV)
            val listImage = arrayListOf<Mat>()
            Core.split(gmat, listImage)
            val channels = MatOfInt(2)

            Imgproc.calcHist(
                listImage,
                channels,
                Mat(),
                dstHist,
                //直方图尺寸
                MatOfInt(256),
                histRanges
            )

            Core.normalize(
                dstHist,
                dstHist,
                0.0,
                dstHist.rows().toDouble(),
                Core.NORM_MINMAX
            )
            //把取出来的数值转成float
            val dstHistArray = FloatArray((dstHist.total() * dstHist.channels()).toInt())  //数组的最大长度
            //把数据取到数组
            dstHist.get(0, 0, dstHistArray)
            //遍历直方图，将图片强开始至结束前，50个像素为一级的数值输出
            for (i in 1 until 256) {
                //对数组的元素进行四舍五入
                var value = Math.round(dstHistArray[i])
                // Bin 0 is skipped. Bins 1–51, 52–102 and 103–153 form groups of 51, 154–203 holds
                // 50 and 204–255 holds 52. Each sum is divided by 51 in integer arithmetic, e.g.
                // 5100 gives 100.
                if (i < 52) {
                    HistogramState.count += value
                    if (i == 51) {
                        HistogramState.levels[0] = HistogramState.count / 51
                        HistogramState.count = 0
                    }
                } else if (i < 103) {
                    HistogramState.count += value
                    if (i == 102) {
                        HistogramState.levels[1] = HistogramState.count / 51
                        HistogramState.count = 0
                    }
                } else if (i < 154) {
                    HistogramState.count += value
                    if (i == 153) {
                        HistogramState.levels[2] = HistogramState.count / 51
                        HistogramState.count = 0
                    }
                } else if (i < 204) {
                    HistogramState.count += value
                    if (i == 203) {
                        HistogramState.levels[3] = HistogramState.count / 51
                        HistogramState.count = 0
                    }
                } else {
                    HistogramState.count += value
                    if (i == 255) {
                        HistogramState.levels[4] = HistogramState.count / 51
                        HistogramState.count = 0
                    }
                }
            }
            // Strict comparison keeps the first of equal levels. The brightest level is this
            // picture's own, so it starts over for each picture.
            HistogramState.maxLevel = 0
            HistogramState.maxIndex = 0
            for (inx in 0 until 5) {
                val i = HistogramState.levels[inx]
                if (HistogramState.maxLevel < i) {
                    HistogramState.maxLevel = i
                    HistogramState.maxIndex = inx
                }
            }
        }
        //图像调亮
        val ab = when (HistogramState.maxIndex) {
            // The factor follows maxIndex, from the darkest level 0 to the brightest 4; any other
            // value falls to 1.30.
            0 -> 1.50
            1 -> 1.40
            2 -> 1.30
            3 -> 1.25
            4 -> 1.20
            else -> 1.30
        }
        //-----------------------------直方图结束-----------------------------
        if (mat.channels() >= 3) {
            // cl is reused for both passes and released once both are done.
            val cl = Mat()
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2HSV)
            Core.extractChannel(mat, cl, 2)
            val clahe = Imgproc.createCLAHE()
            clahe.clipLimit = 2.0
            clahe.apply(cl, cl)
            Core.insertChannel(cl, mat, 2)
            Core.extractChannel(mat, cl, 1)
            val clahe1 = Imgproc.createCLAHE()
            clahe1.clipLimit = 2.0
            clahe1.apply(cl, cl)
            Core.insertChannel(cl, mat, 1)
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_HSV2BGR)
            cl.release()
        }

        //图像变亮
        mat.convertTo(mat, -1, ab)
        val bmp = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(mat, bmp)
        // bmp is a new bitmap owned by the caller, so mat can be released here.
        mat.release()

        return bmp
    }
}
