package com.seldeno.lib_base.utils

import android.graphics.Bitmap
import android.graphics.Point
import histogram.HistogramState
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import p8.a
import p8.b_2
import p8.c_2
import p8.d_2
import p8.e_2
import java.util.Collections

object BitmapUtil {
    /**
     * 查找图片四角坐标
     */
    fun findCorners(bitmap: Bitmap): Array<Point> {
        val imgSource = Mat()
        Utils.a(bitmap, imgSource)
        var list = listOf<d_2>()
        try {
            val imageGray = Mat(imgSource.m(), imgSource.c(), a.a)
            Imgproc.g(imgSource, imageGray, 6)
            Imgproc.j(imageGray, imageGray)
            val cons = ArrayList<c_2>()
            Imgproc.i(imageGray, cons, Mat())
            // Sorted descending by Imgproc.d, so cons[0] holds the largest. An empty list makes
            // cons[0] throw, which the catch below absorbs.
            Collections.sort(cons) { v1, v2 -> Imgproc.d(v2).compareTo(Imgproc.d(v1)) }
            val matOfPoint = b_2(*cons[0].q())
            // Tolerance is 2% of the Imgproc.b value, e.g. 1000 gives 20.
            val arcLen = Imgproc.b(matOfPoint) * 0.02
            val matOfPoint2f = b_2()
            Imgproc.a(matOfPoint, matOfPoint2f, arcLen)
            val arr = c_2(*matOfPoint2f.r())
            val points = matOfPoint2f.r().asList()
            // top-left corner = minimal sum
            val tl = points.minByOrNull { it.a + it.b } ?: d_2()
            // bottom-right corner = maximal sum
            val br = points.maxByOrNull { it.a + it.b } ?: d_2()
            // Corners come from sums and differences of a and b. For (0,0),(10,0),(10,10),(0,10),
            // the sums 0,10,20,10 give tl (0,0) and br (10,10). The remaining differences a - b,
            // 10 and -10, give tr (10,0) and bl (0,10). With fewer than four points, missing
            // corners fall back to d_2().
            val remains = points.filter { x -> x != tl && x != br }
            // top-right corner = maximal difference
            val tr = remains.maxByOrNull { it.a - it.b } ?: d_2()
            // bottom-left corner = minimal difference
            val bl = remains.minByOrNull { it.a - it.b } ?: d_2()
            list = listOf(tl, tr, br, bl)
        } catch (e: Exception) {
            // list is assigned only as the last step, so any failure returns an empty array, never
            // a partial one.
            e.printStackTrace()
        } finally {
            imgSource.l()
        }
        // toInt drops fractions, so 12.9 becomes 12.
        return list.map { Point(it.a.toInt(), it.b.toInt()) }.toTypedArray()
    }

    /**
     * 增强图片
     */
    fun enhance(bitmap: Bitmap): Bitmap {
        var mat = Mat(bitmap.width, bitmap.height, a.a)
        Utils.a(bitmap, mat)
        val tileGridSize = b_2(HistogramState.ranges)
        //用于接收结果矩阵
        val dstHist = Mat()
        var gmat = Mat(bitmap.width, bitmap.height, a.a)
        Utils.a(bitmap, gmat)
        // Skipped when gmat.a() < 3; maxIndex then keeps whatever HistogramState already holds.
        if (gmat.a() >= 3) {
            Imgproc.g(gmat, gmat, 40)
            val listImage = arrayListOf<Mat>()
            Core.g(gmat, listImage)
            val mHistRange = b_2(intArrayOf(2))

            Imgproc.c(
                listImage,
                mHistRange,
                Mat(),
                dstHist,
                //直方图尺寸
                b_2(intArrayOf(256)),
                tileGridSize
            )

            Core.f(
                dstHist,
                dstHist,
                Mat(
                    a.c,
                    e_2()
                ).m()
            )
            //把取出来的数值转成float
            val dstHistArray = FloatArray((dstHist.o() * dstHist.a()).toInt())  //数组的最大长度
            //把数据取到数组
            dstHist.g(dstHistArray)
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
            // Strict comparison keeps the first of equal levels. maxLevel persists across calls,
            // so a new index is taken only when a level beats every earlier maximum.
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
            // The factor follows maxIndex; 0 and any other value fall to 1.30.
            1 -> 1.50
            2 -> 1.40
            3 -> 1.30
            4 -> 1.25
            5 -> 1.20
            else -> 1.30
        }
        //-----------------------------直方图结束-----------------------------
        if (mat.a() >= 3) {
            // cl is reused for both passes and released once both are done.
            val cl = Mat()
            Imgproc.g(mat, mat, 40)
            Core.a(mat, cl, 2)
            val clahe = Imgproc.e()
            clahe.b()
            clahe.a(cl, cl)
            Core.e(cl, mat, 2)
            Core.a(mat, cl, 1)
            val clahe1 = Imgproc.e()
            clahe1.b()
            clahe1.a(cl, cl)
            Core.e(cl, mat, 1)
            Imgproc.g(mat, mat, 54)
            cl.l()
        }

        //图像变亮
        mat.d(mat, ab)
        val bmp = Bitmap.createBitmap(mat.c(), mat.m(), Bitmap.Config.ARGB_8888)
        Utils.b(bmp, mat)
        // bmp is a new bitmap owned by the caller, so mat can be released here.
        mat.l()

        return bmp
    }
}
