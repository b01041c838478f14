/*
 * Calls View methods that may be missing at run time, each behind a static flag that starts true.
 * The flag is cleared on the first NoSuchMethodError, and later calls then do nothing. The flags
 * are static, so every instance shares them. On API level 28, setViewFlags instead writes the
 * mViewFlags field through reflection; the field lookup is tried only once and its result is
 * cached in viewFlagsField.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewCompatImpl extends ViewCompatBase {
   public static boolean canTransformToGlobal = true;

   public static boolean canTransformToLocal = true;

   public static boolean canSetLeftTopRightBottom = true;

   public static boolean canSetViewFlags = true;

   public void setViewBounds(View view, int left, int top, int right, int bottom) {
      if (canSetLeftTopRightBottom) {
         try {
            view.setLeftTopRightBottom(left, top, right, bottom);
         } catch (NoSuchMethodError error) {
            canSetLeftTopRightBottom = false;
         }
      }
   }

   public void setViewFlags(int flags, View view) {
      if (Build.VERSION.SDK_INT == 28) {
         if (!viewFlagsFetched) {
            try {
               viewFlagsField = View.class.getDeclaredField("mViewFlags");
               viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }

            viewFlagsFetched = true;
         }

         Field field = viewFlagsField;
         if (field != null) {
            try {
               // Clears the bits of mask 12 (bits 2 and 3) and then ORs in flags; for example, a
               // current value of 15 with flags 4 gives 15 & -13 = 3, then 3 | 4 = 7.
               int newFlags = (field.getInt(view) & -13) | flags;
               viewFlagsField.setInt(view, newFlags);
            } catch (IllegalAccessException ignored) {
            }
         }
      } else if (canSetViewFlags) {
         try {
            ViewFlagsBridge.setViewFlags(flags, view);
         } catch (NoSuchMethodError error) {
            canSetViewFlags = false;
         }
      }
   }

   public void transformToGlobal(View view, Matrix matrix) {
      if (canTransformToGlobal) {
         try {
            view.transformMatrixToGlobal(matrix);
         } catch (NoSuchMethodError error) {
            canTransformToGlobal = false;
         }
      }
   }

   public void transformToLocal(ViewGroup group, Matrix matrix) {
      if (canTransformToLocal) {
         try {
            group.transformMatrixToLocal(matrix);
         } catch (NoSuchMethodError error) {
            canTransformToLocal = false;
         }
      }
   }
}
