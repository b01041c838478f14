/*
 * Packs many unrelated one-argument function bodies into a single class. A constructor stores an
 * integer selector and a captured target, and invoke switches on the selector, casts the target
 * and the argument to the types that branch expects, and runs that body. The branches cover
 * self-aware collection and map formatting, compose locals and semantics, an auth reply handler,
 * border drawing through a cached offscreen bitmap, drag-delta consumption for two list states,
 * navigation state restore from a Bundle, edit-command debug text, serialization descriptor
 * building, and plain delegation. The class holds no shared fields beyond the selector and target,
 * so each id must be paired with a target and argument of the matching type or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;

import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MovableContentState;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.InspectorInfo;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.google.firebase.sessions.SessionDataSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one of several small function bodies, chosen by {@code id}, against the captured {@code target}.
 */
public final class LambdaDispatcher implements Invocable {
   /**
    * Selects the branch in invoke; values 0 through 28 pick a case, and any other value, negative
    * ones included, falls to the default branch, which treats the target as a Recomposer.
    */
   public final int id;
   /**
    * Receiver for the chosen branch, cast to that branch's own type on every call; case 19 is the
    * only branch that tests it for null before use.
    */
   public final Object target;

   // The second captured value is not used by any branch.
   public LambdaDispatcher(int id, Object target, Object extra) {
      this.id = id;
      this.target = target;
   }

   /**
    * Same fields as the three-argument form, but the target comes first and the selector second,
    * so the argument order differs between the two constructors.
    */
   public LambdaDispatcher(Object obj, int id) {
      this.id = id;
      this.target = obj;
   }

   @Override
   public final Object invoke(Object obj) {
      // Every branch returns a value; bodies that exist only for their side effects return
      // Unit.INSTANCE.
      switch (id) {
         case 0:
            // Compares the element by identity with the collection, so a collection that contains
            // itself prints a marker instead of recursing into its own toString forever.
            return obj == ((BaseCollection)this.target) ? "(this Collection)" : String.valueOf(obj);
         case 1: {
            BaseMap baseMap = (BaseMap)this.target;
            Map.Entry entry = (Map.Entry)obj;
            // getClass() forces a NullPointerException on a null entry before any text is built.
            entry.getClass();
            StringBuilder sb = new StringBuilder();
            Object key = entry.getKey();
            // Key and value are each checked by identity against the map, so an entry k→map prints
            // as "k=(this Map)" rather than recursing.
            sb.append(key == baseMap ? "(this Map)" : key).append('=');
            Object value = entry.getValue();
            sb.append(value == baseMap ? "(this Map)" : value);
            return sb.toString();
         }
         case 2: {
            SelectionContainer container = (SelectionContainer)this.target;
            // Passes the composer scope and the container's current value of the local context
            // composition local to the stored content.
            container.content
               .invoke((ComposerScope)obj, LocalHelper.provideLocal(container, AndroidCompositionLocals_androidKt.getLocalContext()));
            return Unit.INSTANCE;
         }
         case 3: {
            // Stores cursor handle info under the handle tag: kind Cursor, the anchor handle's
            // current position, a middle anchor and a true flag.
            SelectionAnchorHandle selectionAnchorHandle = (SelectionAnchorHandle)this.target;
            ((PreferencesEditor)obj)
               .set(
                  SelectionHandleDefaults.handleInfoTag,
                  new SelectionHandleInfo(
                     HandleKind.Cursor,
                     selectionAnchorHandle.getHandlePosition(),
                     HandleAnchor.Middle,
                     true
                  )
               );
            return Unit.INSTANCE;
         }
         case 4: {
            // Handles a JSON reply to a phone-number step: the "@type" field chooses between
            // launching a timeout job for "ok" and recording the error and signing out for
            // "error"; any other or missing type leaves all state unchanged.
            TelegramAuthManager telegramAuthManager = (TelegramAuthManager)this.target;
            TelegramManager telegramManager = telegramAuthManager.session;
            JsonObject jsonObject = (JsonObject)obj;
            jsonObject.getClass();
            JsonElement jsonElement = jsonObject.get("@type");
            // A missing "@type" yields null, which matches neither string compared below, so such
            // a reply is ignored.
            String asString = jsonElement != null ? jsonElement.getAsString() : null;
            if (Equality.areEqual(asString, "ok")) {
               // The AuthTimeoutJob runs on the session's scope, so its lifetime follows that
               // scope rather than this call.
               SharedHelpers.launch(
                  telegramManager.scope, null, null, new AuthTimeoutJob(telegramAuthManager, null, 2), 3
               );
            } else if (Equality.areEqual(asString, "error")) {
               JsonElement jsonElement2 = jsonObject.get("message");
               String asString2 = jsonElement2 != null ? jsonElement2.getAsString() : null;
               if (asString2 == null) {
                  asString2 = "Unknown error";
               }

               JsonElement jsonElement3 = jsonObject.get("code");
               // A missing "code" is logged as 0; for example {"@type":"error","message":"bad"}
               // logs code=0 with the message "bad".
               Log.e(
                  "TelegramManager",
                  "SV_DEBUG: Phone number error (code=" + (jsonElement3 != null ? jsonElement3.getAsInt() : 0) + "): " + asString2
               );
               // Publishes the message, moves auth state to signed out and clears isInitialized,
               // in that order, all on the same manager objects that the "ok" path uses.
               telegramManager.errorMessage.setValue(null, asString2);
               telegramAuthManager.authState.setValue(null, SignedOutState.INSTANCE);
               telegramAuthManager.isInitialized = false;
            }

            return Unit.INSTANCE;
         }
         case 5: {
            ContextMenuProvider contextMenuProvider = (ContextMenuProvider)this.target;
            DisposableEffectScope disposableEffectScope = (DisposableEffectScope)obj;
            // Returns a disposer built from the provider with selector 3; the effect scope is only
            // cast and not read.
            return new ScopeDisposer(contextMenuProvider, 3);
         }
         case 6: {
            // Decides how a border is drawn: when the scaled width is non-negative and the area is
            // non-empty it derives a stroke width and picks a route by outline type; otherwise it
            // draws through a fixed fallback function.
            BorderModifierState borderModifierState = (BorderModifierState)this.target;
            DrawContext drawContext = (DrawContext)obj;
            DrawResult result;
            if (drawContext.getDensity() * borderModifierState.width >= 0.0F
               && ColorKeys.minDimension(drawContext.drawParams.getSize()) > 0.0F) {
               float strokeWidth;
               // A width equal to zero still draws a 1-pixel line; any other width is density
               // times width rounded up, e.g. 1.5 × 1.2 = 1.8 → 2.
               if (DpUtils.areEqual(borderModifierState.width, 0.0F)) {
                  strokeWidth = 1.0F;
               } else {
                  strokeWidth = (float)Math.ceil(drawContext.getDensity() * borderModifierState.width);
               }

               float minDimension = ColorKeys.minDimension(drawContext.drawParams.getSize());
               float two = 2;
               // Caps the border at half the smaller side, rounded up; a 30×10 area with an 8 px
               // stroke gives min(8, ceil(10/2)) = 5.
               float borderWidth = Math.min(strokeWidth, (float)Math.ceil(minDimension / two));
               float halfWidth = borderWidth / two;
               // Packs halfWidth into both halves of a long as an (x, y) offset, x's float bits in
               // the high 32 bits and y's in the low 32, the same layout getSize uses.
               long topLeft = (long)Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(halfWidth) & 0xffffffffL;
               // Unpacks width from the high half and height from the low half and shrinks each by
               // the border, so 100×40 with a 4 px border gives a 96×36 inset size.
               float insetWidth = Float.intBitsToFloat((int)(drawContext.drawParams.getSize() >> 32)) - borderWidth;
               float insetHeight = Float.intBitsToFloat((int)(drawContext.drawParams.getSize() & 0xffffffffL)) - borderWidth;
               long insetSize = Float.floatToRawIntBits(insetHeight) & 0xffffffffL | (long)Float.floatToRawIntBits(insetWidth) << 32;
               float doubleWidth = borderWidth * two;
               boolean fillArea;
               // Two borders wider than the smaller side means the shape is filled instead of
               // stroked; e.g. smaller side 9 with stroke 8 caps to 5, and 10 > 9 so fillArea is
               // true.
               if (doubleWidth > ColorKeys.minDimension(drawContext.drawParams.getSize())) {
                  fillArea = true;
               } else {
                  fillArea = false;
               }

               // The outline is built for the full size; the three outline types below take
               // separate routes and any other type reaches failNoBranch.
               ImageHolderOutline outline = borderModifierState.outlineFactory
                  .createOutline(drawContext.drawParams.getSize(), drawContext.drawParams.getLayoutDirection(), drawContext);
               // Path outlines either draw the filled path directly or, for a stroke, render into
               // a cached offscreen bitmap that is then drawn as an image.
               if (outline instanceof RoundRectOutline) {
                  Brush brush = borderModifierState.brush;
                  RoundRectOutline pathOutline = (RoundRectOutline)outline;
                  PathSource outlinePath = pathOutline.roundRect;
                  if (fillArea) {
                     result = drawContext.onDraw(new DrawLambda(5, pathOutline, brush));
                  } else {
                     int bitmapConfig;
                     ColorTint tint;
                     // A solid brush selects bitmap config 1 plus a tint of the brush color at
                     // full alpha; every other brush uses config 0 and no tint.
                     if (brush instanceof SolidBrush) {
                        long opaqueColor = Colors.withAlpha(((SolidBrush)brush).color, 1.0F);
                        tint = new ColorTint(opaqueColor, 5);
                        bitmapConfig = 1;
                     } else {
                        tint = null;
                        bitmapConfig = 0;
                     }

                     Bounds bounds = ((PathBuilder)outlinePath).getBounds();
                     float top = bounds.top;
                     float left = bounds.left;
                     // The cache is created lazily and kept on the state, so its path, bitmap,
                     // canvas and draw scope carry over between draws.
                     if (borderModifierState.cache == null) {
                        borderModifierState.cache = new BorderCache();
                     }

                     BorderCache cache = borderModifierState.cache;
                     PathBuilder borderPath = cache.path;
                     if (borderPath == null) {
                        borderPath = PathFactory.create();
                        cache.path = borderPath;
                     }

                     // Reset before reuse so shapes from the previous draw do not pile up in the
                     // cached path.
                     borderPath.reset();
                     float rectLeft = bounds.left;
                     float rectBottom = bounds.bottom;
                     float rectRight = bounds.right;
                     float rectTop = bounds.top;
                     // NaN in any bound is passed to the error reporter before the rectangle is
                     // built from those same values.
                     if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight) || Float.isNaN(rectBottom)) {
                        PathFactory.reportError("Invalid rectangle, make sure no value is NaN");
                     }

                     if (borderPath.rect == null) {
                        borderPath.rect = new RectF();
                     }

                     RectF rect = borderPath.rect;
                     rect.set(rectLeft, rectTop, rectRight, rectBottom);
                     Path androidPath = borderPath.path;
                     RectF pathRect = borderPath.rect;
                     // Adds the outline's bounding rectangle and then combines it with the outline
                     // path in place; this combined path is what the second, scaled draw paints.
                     androidPath.addRect(pathRect, Path.Direction.CCW);
                     borderPath.combine(borderPath, outlinePath, 0);
                     ObjectHolder bitmapHolder = new ObjectHolder();
                     int bitmapWidth = (int)(float)Math.ceil(bounds.right - left);
                     // Bitmap size is the bounds rounded up, width in the high 32 bits and height
                     // in the low 32; bounds spanning 10.2 by 4.1 give 11×5.
                     long bitmapSize = (int)(float)Math.ceil(bounds.bottom - top) & 0xffffffffL | (long)bitmapWidth << 32;
                     BorderCache borderCache = borderModifierState.cache;
                     ImageBitmapHolder image = borderCache.bitmap;
                     AndroidDrawCanvas canvas = borderCache.canvas;
                     BitmapConfig currentConfig;
                     if (image != null) {
                        currentConfig = new BitmapConfig(image.getConfig());
                     } else {
                        currentConfig = null;
                     }

                     int configMatches;
                     // A cached config whose value is 0 counts as matching; otherwise the cached
                     // config must pass Checks.isValid and equal the requested bitmapConfig.
                     if (currentConfig == null || currentConfig.value != 0) {
                        BitmapConfig existingConfig;
                        if (image != null) {
                           existingConfig = new BitmapConfig(image.getConfig());
                        } else {
                           existingConfig = null;
                        }

                        if (!Checks.isValid(existingConfig) || bitmapConfig != existingConfig.value) {
                           configMatches = 0;
                        } else {
                           configMatches = 1;
                        }
                     } else {
                        configMatches = 1;
                     }

                     // Reuse the cached bitmap only when it is large enough and has a matching config.
                     reuse: {
                        if (image != null && canvas != null) {
                           float drawWidth = Float.intBitsToFloat((int)(drawContext.drawParams.getSize() >> 32));
                           Bitmap bitmap = image.bitmap;
                           if (!(drawWidth > bitmap.getWidth())
                              && !(Float.intBitsToFloat((int)(drawContext.drawParams.getSize() & 0xffffffffL)) > bitmap.getHeight())
                              && configMatches != 0) {
                              break reuse;
                           }
                        }

                        // Otherwise a new bitmap of bitmapSize with the chosen config replaces the
                        // cached one and gets a fresh canvas; both are stored back for later
                        // draws.
                        image = Images.createBitmap((int)(bitmapSize >> 32), (int)(bitmapSize & 0xffffffffL), bitmapConfig);
                        borderCache.bitmap = image;
                        canvas = SharedHelpers.createCanvas(image);
                        borderCache.canvas = canvas;
                     }

                     OffscreenDrawScope drawScope = borderCache.drawScope;
                     if (drawScope == null) {
                        drawScope = new OffscreenDrawScope();
                        borderCache.drawScope = drawScope;
                     }

                     ScopeDrawContext scopeContext = drawScope.drawContext;
                     DrawParams params = drawScope.drawParams;
                     long drawSize = Images.toSize(bitmapSize);
                     LayoutDir layoutDirection = drawContext.drawParams.getLayoutDirection();
                     // The offscreen scope's density, direction, canvas and size are saved and
                     // pointed at this draw and the bitmap canvas, then restored after drawing so
                     // the cached scope is left as found.
                     Density previousDensity = params.density;
                     LayoutDir previousDirection = params.layoutDirection;
                     DrawCanvas previousCanvas = params.canvas;
                     long previousSize = params.size;
                     params.density = drawContext;
                     params.layoutDirection = layoutDirection;
                     params.canvas = canvas;
                     params.size = drawSize;
                     canvas.save();
                     // Paints the whole draw size with Colors.MASK first, covering whatever an
                     // earlier border left in a reused bitmap.
                     Helpers.drawRect(drawScope, Colors.MASK, 0L, drawSize, 58);
                     // Translating by minus the bounds' top-left moves the outline's bounds to the
                     // bitmap origin; bounds starting at (-2, 3) shift by (2, -3).
                     float translateX = -left;
                     float translateY = -top;
                     ((DrawTransform)scopeContext.transform).translate(translateX, translateY);
                     try {
                        // Strokes the outline with width doubleWidth; a stroke is centred on the
                        // path, so borderWidth of it falls on each side.
                        Helpers.drawOutline(drawScope, pathOutline.roundRect, brush, 0.0F, new SolidColor(doubleWidth, 0.0F, 0, 0, 30), 52);
                        float scaledWidth = Float.intBitsToFloat((int)(scopeContext.getSize() >> 32));
                        float one = 1;
                        // Scale factors (size + 1) / size grow the drawing by one pixel per axis
                        // around the centre; a 50-wide canvas scales by 51/50 = 1.02.
                        float scaleX = (scaledWidth + one) / Float.intBitsToFloat((int)(scopeContext.getSize() >> 32));
                        float scaleY = (Float.intBitsToFloat((int)(scopeContext.getSize() & 0xffffffffL)) + one)
                           / Float.intBitsToFloat((int)(scopeContext.getSize() & 0xffffffffL));
                        long pivot = drawScope.getCenter();
                        long savedSize = scopeContext.getSize();
                        scopeContext.getCanvas().save();
                        try {
                           ((DrawTransform)scopeContext.transform).scale(scaleX, scaleY, pivot);
                           // Draws the combined path under the scale; the finally blocks restore
                           // canvas, size and translation even if a draw throws.
                           Helpers.drawOutline(drawScope, borderPath, brush, 0.0F, null, 28);
                        } finally {
                           scopeContext.getCanvas().restore();
                           scopeContext.setSize(savedSize);
                        }
                     } finally {
                        ((DrawTransform)scopeContext.transform).translate(-translateX, -translateY);
                     }

                     // Restores the bitmap canvas and the saved scope parameters in the reverse
                     // order of setup.
                     canvas.restore();
                     params.density = previousDensity;
                     params.layoutDirection = previousDirection;
                     params.canvas = previousCanvas;
                     params.size = previousSize;
                     // Asks Android to prepare the finished bitmap for drawing before it is handed
                     // on.
                     image.bitmap.prepareToDraw();
                     bitmapHolder.value = image;
                     // The holder carries the finished bitmap into CachedBorderDraw, which draws
                     // it at the outline bounds with the optional tint.
                     result = drawContext.onDraw(new CachedBorderDraw(bounds, bitmapHolder, bitmapSize, tint));
                  }
               } else if (outline instanceof RectOutline) {
                  Brush brush = borderModifierState.brush;
                  RectShape shape = ((RectOutline)outline).shape;
                  // A simple rect shape is drawn directly from its top-left radius with a
                  // borderWidth stroke, using fillArea, the halfWidth offset and the inset size;
                  // other shapes build a path.
                  if (NodeUtils.isSimple(shape)) {
                     long cornerRadius = shape.topLeftRadius;
                     SolidColor stroke = new SolidColor(borderWidth, 0.0F, 0, 0, 30);
                     result = drawContext.onDraw(
                        new GradientBorderDraw(fillArea, brush, cornerRadius, halfWidth, borderWidth, topLeft, insetSize, stroke)
                     );
                  } else {
                     if (borderModifierState.cache == null) {
                        borderModifierState.cache = new BorderCache();
                     }

                     BorderCache cache = borderModifierState.cache;
                     PathBuilder path = cache.path;
                     if (path == null) {
                        path = PathFactory.create();
                        cache.path = path;
                     }

                     path.reset();
                     PathOps.addRoundRect(path, shape);
                     // For a stroke, an inner shape inset by borderWidth on every side, each
                     // corner radius shrunk by borderWidth, is combined with the outer path; a
                     // 100×40 shape with border 4 gives an inner rect from (4,4) to (96,36).
                     if (!fillArea) {
                        // The inner path is created fresh on every draw; only the outer path lives
                        // in the cache.
                        PathBuilder innerPath = PathFactory.create();
                        float innerRight = shape.getWidth() - borderWidth;
                        float innerBottom = shape.getHeight() - borderWidth;
                        long topLeftRadius = MathUtils.shrink(shape.topLeftRadius, borderWidth);
                        long topRightRadius = MathUtils.shrink(shape.topRightRadius, borderWidth);
                        long bottomLeftRadius = MathUtils.shrink(shape.bottomLeftRadius, borderWidth);
                        long bottomRightRadius = MathUtils.shrink(shape.bottomRightRadius, borderWidth);
                        PathOps.addRoundRect(
                           innerPath,
                           new RectShape(
                              borderWidth,
                              borderWidth,
                              innerRight,
                              innerBottom,
                              topLeftRadius,
                              topRightRadius,
                              bottomRightRadius,
                              bottomLeftRadius
                           )
                        );
                        path.combine(path, innerPath, 0);
                     }

                     result = drawContext.onDraw(new DrawLambda(4, path, brush));
                  }
               } else if (outline instanceof GenericOutline) {
                  Brush brush = borderModifierState.brush;
                  // Fill covers the full size from the origin; a stroke of width borderWidth runs
                  // over the inset rect at (halfWidth, halfWidth), so 100×40 with border 4 strokes
                  // a 96×36 rect at (2,2) and stays inside 0..100 by 0..40.
                  long origin = fillArea ? 0L : topLeft;
                  long drawSize = fillArea ? drawContext.drawParams.getSize() : insetSize;
                  DrawStyle style = fillArea ? BorderConstants.FILL : new SolidColor(borderWidth, 0.0F, 0, 0, 30);
                  result = drawContext.onDraw(new BackgroundDrawLambda(brush, origin, drawSize, style));
               } else {
                  DataStoreLogger.failNoBranch();
                  result = null;
               }
            } else {
               // A negative scaled width or an empty area draws the fixed function with selector
               // 11 instead.
               result = drawContext.onDraw(new SwitchingFunction(11));
            }

            return result;
         }
         case 7: {
            SyncFlag syncFlag = (SyncFlag)this.target;
            TraverseNode traverseNode = (TraverseNode)obj;
            // Once any visited element is dirty, synced stays true for every later call, and the
            // negated result is false from that element onward.
            syncFlag.synced = syncFlag.synced || ((TraverseElement)traverseNode).dirty;
            return syncFlag.synced ^ true;
         }
         case 8: {
            ErrorHandler errorHandler = (ErrorHandler)this.target;
            // Only raises the flag; nothing here clears it.
            errorHandler.hasError = true;
            return Unit.INSTANCE;
         }
         case 9: {
            ActionCallback actionCallback = (ActionCallback)this.target;
            actionCallback.invoke();
            return Unit.INSTANCE;
         }
         case 10: {
            EditCommand editCommand = (EditCommand)this.target;
            EditCommand editCommand2 = (EditCommand)obj;
            String prefix;
            // The command identical to the captured one is marked with " > ", and others get three
            // spaces so the lines align.
            if (editCommand == editCommand2) {
               prefix = " > ";
            } else {
               prefix = "   ";
            }

            String description;
            // Text commands report only text length and cursor position, never the text; several
            // types use their own toString, two use fixed labels, and any other uses its class
            // simple name.
            if (editCommand2 instanceof CommitTextCommand) {
               CommitTextCommand commitCommand = (CommitTextCommand)editCommand2;
               StringBuilder builder = new StringBuilder("CommitTextCommand(text.length=");
               builder.append(commitCommand.annotatedText.text.length());
               builder.append(", newCursorPosition=");
               description = Helpers.appendAndBuild(builder, commitCommand.newCursorPosition, ')');
            } else if (editCommand2 instanceof SetComposingTextCommand) {
               SetComposingTextCommand composingCommand = (SetComposingTextCommand)editCommand2;
               StringBuilder builder = new StringBuilder("SetComposingTextCommand(text.length=");
               builder.append(composingCommand.annotatedText.text.length());
               builder.append(", newCursorPosition=");
               description = Helpers.appendAndBuild(builder, composingCommand.newCursorPosition, ')');
            } else if (editCommand2 instanceof CursorCommand) {
               description = ((CursorCommand)editCommand2).toString();
            } else if (editCommand2 instanceof DeleteSurroundingTextCommand) {
               description = ((DeleteSurroundingTextCommand)editCommand2).toString();
            } else if (editCommand2 instanceof DeleteSurroundingCodePoints) {
               description = ((DeleteSurroundingCodePoints)editCommand2).toString();
            } else if (editCommand2 instanceof SetSelectionCommand) {
               description = ((SetSelectionCommand)editCommand2).toString();
            } else if (editCommand2 instanceof FinishComposingTextCommand) {
               description = "FinishComposingTextCommand()";
            } else if (editCommand2 instanceof DeleteAllCommand) {
               description = "DeleteAllCommand()";
            } else {
               String simpleName = ClassReflection.of(editCommand2.getClass()).getSimpleName();
               // A null simple name is replaced by a fixed label so the result is never "Unknown
               // EditCommand: null".
               if (simpleName == null) {
                  simpleName = "{anonymous EditCommand}";
               }

               description = "Unknown EditCommand: ".concat(simpleName);
            }

            return prefix.concat(description);
         }
         case 11:
            return FirebaseSessionsComponent.MainModule.Companion.d((SessionDataSerializer)this.target, (SessionRecord)obj);
         case 12:
            // Loads a typeface for a copy of the request key whose first field is null, keeping
            // weight, style, synthesis and variation, and returns only that typeface.
            return ((FontLoader)this.target).load(
                  new FontRequestKey(
                     null, ((FontRequestKey)obj).weight, ((FontRequestKey)obj).style, ((FontRequestKey)obj).synthesis, ((FontRequestKey)obj).variation
                  )
               )
               .typeface;
         case 13:
            return ((IntegerFunctionHolder)this.target).apply((Integer)obj);
         case 14: {
            SizeHolder sizeHolder = (SizeHolder)this.target;
            // Consumes a drag delta: the sign is flipped, a delta toward an end that cannot scroll
            // further becomes 0, and otherwise it is added to pendingScroll and applied as a
            // whole-pixel item shift once more than half a pixel builds up.
            float delta = -(Float)obj;
            if (delta < 0.0F && !sizeHolder.canScrollBackward() || delta > 0.0F && !sizeHolder.canScrollForward()) {
               delta = 0.0F;
            } else {
               if (!(Math.abs(sizeHolder.pendingScroll) <= 0.5F)) {
                  Diagnostics.warn("entered drag with non-zero pending scroll");
               }

               // Adds the delta and acts only past 0.5 px; pending 0.3 plus 0.4 gives 0.7, which
               // rounds to offset 1.
               if (Math.abs(sizeHolder.pendingScroll += delta) > 0.5F) {
                  float pending = sizeHolder.pendingScroll;
                  int offset = MathUtils2.roundToInt(pending);
                  // Looks up the item for the rounded offset; if a pendingItem exists it must also
                  // shift by that offset, or the item path is dropped.
                  ItemInfo item = ((ItemInfo)sizeHolder.itemsState.getValue()).findItem(offset, !sizeHolder.reverseLayout);
                  if (item != null) {
                     ItemInfo pendingItem = sizeHolder.pendingItem;
                     if (pendingItem != null) {
                        ItemInfo shiftedItem = pendingItem.findItem(offset, true);
                        if (shiftedItem != null) {
                           sizeHolder.pendingItem = shiftedItem;
                        } else {
                           item = null;
                        }
                     }
                  }

                  if (item != null) {
                     sizeHolder.applyItem(item, sizeHolder.reverseLayout, true);
                     sizeHolder.dragChanged.setValue(Unit.INSTANCE);
                     // applyDelta receives pending minus pendingScroll as it stands after
                     // applyItem, i.e. the part applyItem consumed.
                     sizeHolder.applyDelta(pending - sizeHolder.pendingScroll, item);
                  } else {
                     // Without an item the layout node is invalidated and the delta is applied
                     // with the fallback item.
                     LayoutHandle node = sizeHolder.node;
                     if (node != null) {
                        ((LayoutHandleNode)node).invalidate();
                     }

                     sizeHolder.applyDelta(pending - sizeHolder.pendingScroll, sizeHolder.getFallbackItem());
                  }
               }

               // Anything still pending beyond 0.5 px is subtracted from the returned delta and
               // cleared, so the caller sees only the consumed part.
               if (!(Math.abs(sizeHolder.pendingScroll) <= 0.5F)) {
                  delta -= sizeHolder.pendingScroll;
                  sizeHolder.pendingScroll = 0.0F;
               }
            }

            // Flips the sign back to the caller's convention.
            return -delta;
         }
         case 15: {
            ScrollStateHolder scrollStateHolder = (ScrollStateHolder)this.target;
            DisposableEffectScope disposableEffectScope = (DisposableEffectScope)obj;
            // Same shape as case 5, with the scroll state holder and selector 5.
            return new ScopeDisposer(scrollStateHolder, 5);
         }
         case 16: {
            GridStateHolder gridStateHolder = (GridStateHolder)this.target;
            DisposableEffectScope disposableEffectScope = (DisposableEffectScope)obj;
            // Same shape as case 5, with the grid state holder and selector 7.
            return new ScopeDisposer(gridStateHolder, 7);
         }
         case 17: {
            IndexHolder indexHolder = (IndexHolder)this.target;
            return indexHolder.getItemIndex((Integer)obj, indexHolder.key);
         }
         case 18: {
            RoomQueryConfig roomQueryConfig = (RoomQueryConfig)this.target;
            // Same drag logic as case 14 for another state type, except that isDragging is set
            // before accumulating, the offset uses Math.round, and versionState is bumped instead
            // of dragChanged.
            float delta = -(Float)obj;
            if (delta < 0.0F && !roomQueryConfig.canScrollBackward() || delta > 0.0F && !roomQueryConfig.canScrollForward()) {
               delta = 0.0F;
            } else {
               if (!(Math.abs(roomQueryConfig.pendingScroll) <= 0.5F)) {
                  Diagnostics.warn("entered drag with non-zero pending scroll");
               }

               roomQueryConfig.isDragging = true;
               if (Math.abs(roomQueryConfig.pendingScroll += delta) > 0.5F) {
                  float pending = roomQueryConfig.pendingScroll;
                  int offset = Math.round(pending);
                  ItemInfo2 item = ((ItemInfo2)roomQueryConfig.itemsState.getValue()).findItem(offset, !roomQueryConfig.reverseLayout);
                  if (item != null) {
                     ItemInfo2 pendingItem = roomQueryConfig.pendingItem;
                     if (pendingItem != null) {
                        ItemInfo2 shiftedItem = pendingItem.findItem(offset, true);
                        if (shiftedItem != null) {
                           roomQueryConfig.pendingItem = shiftedItem;
                        } else {
                           item = null;
                        }
                     }
                  }

                  if (item != null) {
                     roomQueryConfig.applyItem(item, roomQueryConfig.reverseLayout, true);
                     roomQueryConfig.versionState.setValue(Unit.INSTANCE);
                     roomQueryConfig.applyDelta(pending - roomQueryConfig.pendingScroll, item);
                  } else {
                     LayoutHandle node = roomQueryConfig.node;
                     if (node != null) {
                        ((LayoutHandleNode)node).invalidate();
                     }

                     roomQueryConfig.applyDelta(pending - roomQueryConfig.pendingScroll, roomQueryConfig.fallback());
                  }
               }

               if (!(Math.abs(roomQueryConfig.pendingScroll) <= 0.5F)) {
                  delta -= roomQueryConfig.pendingScroll;
                  roomQueryConfig.pendingScroll = 0.0F;
               }
            }

            return -delta;
         }
         case 19: {
            SaveableStateRegistry saveableStateRegistry = (SaveableStateRegistry)this.target;
            boolean canBeSaved;
            // With no registry any value is treated as saveable.
            if (saveableStateRegistry != null) {
               canBeSaved = saveableStateRegistry.canBeSaved(obj);
            } else {
               canBeSaved = true;
            }

            return canBeSaved;
         }
         case 20:
            return ((IntegerMapper)this.target).map((Integer)obj);
         case 21:
            return MovableContentState.a((MovableContentState)this.target, (MovableContentStateReference)obj);
         case 22: {
            ErrorSink errorSink = (ErrorSink)this.target;
            // Completes the sink with null, used here as the no-error outcome.
            errorSink.complete(null);
            return Unit.INSTANCE;
         }
         case 23: {
            // Rebuilds navigation state for the context; with a bundle it reads navigator state,
            // back stack bundles, id-to-name pairs, named saved back stacks and the deep-link
            // flag, and with a null bundle it returns the fresh state as created.
            Context context = (Context)this.target;
            Bundle bundle = (Bundle)obj;
            NavSaveState navState = NodeUtils.createNavState(context);
            if (bundle != null) {
               // Setting the class loader first lets the parcelables read below resolve the app's
               // classes.
               bundle.setClassLoader(navState.context.getClassLoader());
            }

            NavGraphState graphState = navState.graphState;
            LinkedHashMap backStackMap = graphState.backStackMap;
            if (bundle != null) {
               graphState.navigatorState = bundle.containsKey("android-support-nav:controller:navigatorState")
                  ? BundleReader.getBundle(bundle, "android-support-nav:controller:navigatorState")
                  : null;
               graphState.backStackBundles = bundle.containsKey("android-support-nav:controller:backStack")
                  ? (Bundle[])BundleReader.getParcelableList(bundle, "android-support-nav:controller:backStack", ClassReflection.of(Bundle.class))
                     .toArray(new Bundle[0])
                  : null;
               // Cleared before refilling so entries from an earlier restore do not survive.
               backStackMap.clear();
               if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                  && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                  int[] destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                  // Both id keys are present at this point, so a null dest id array is treated as
                  // an error and throws.
                  if (destIds == null) {
                     ViewCompatBase.missingKey("android-support-nav:controller:backStackDestIds");
                     throw null;
                  }

                  List backStackIds = BundleReader.getStringList(bundle, "android-support-nav:controller:backStackIds");
                  int index = 0;
                  for (int destId : destIds) {
                     // Pairs by position: dest id i gets name i, and an empty name is stored as
                     // null; ids [7,9] with names ["a",""] give 7→"a" and 9→null.
                     graphState.backStackNames.put(destId, !Equality.areEqual(backStackIds.get(index), "") ? (String)backStackIds.get(index) : null);
                     index++;
                  }
               }

               if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                  ArrayList stateIds = BundleReader.getStringList(bundle, "android-support-nav:controller:backStackStates");
                  int size = stateIds.size();
                  int index = 0;
                  while (index < size) {
                     Object item = stateIds.get(index);
                     index++;
                     String stateId = (String)item;
                     // Each listed state id is restored only when its own prefixed key exists, its
                     // bundles becoming SavedBackStackEntry items in their stored order.
                     if (bundle.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                        ArrayList states = BundleReader.getParcelableList(
                           bundle, Helpers.concat("android-support-nav:controller:backStackStates:", stateId), ClassReflection.of(Bundle.class)
                        );
                        NavEntryList entries = new NavEntryList(states.size());
                        int stateCount = states.size();
                        int stateIndex = 0;
                        while (stateIndex < stateCount) {
                           Object state = states.get(stateIndex);
                           stateIndex++;
                           entries.addLast(new SavedBackStackEntry((Bundle)state));
                        }

                        backStackMap.put(stateId, entries);
                     }
                  }
               }
            }

            if (bundle != null) {
               boolean handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
               Boolean deepLinkHandled;
               // Reading the flag with both defaults tells absent from false: false with default
               // false but true with default true means the key is absent, giving null; either way
               // the stored result is false unless the flag is true.
               if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                  deepLinkHandled = null;
               } else {
                  deepLinkHandled = handled;
               }

               navState.deepLinkHandled = deepLinkHandled != null ? deepLinkHandled.booleanValue() : false;
            }

            return navState;
         }
         case 24: {
            // Resolves a nav entry: no key gives null, a found key equal to the entry's own key
            // returns the entry itself, and any other found key builds a new entry with that key's
            // arguments merged with the entry's bundle.
            NavEntryValue navEntryValue = (NavEntryValue)this.target;
            NavEntry entry = (NavEntry)obj;
            entry.getClass();
            NavEntryArgs args = entry.args;
            NavKey entryKey = entry.key;
            if (entryKey == null) {
               entryKey = null;
            }

            if (entryKey != null) {
               args.getBundle();
               NavKey key = navEntryValue.findEntry(entryKey);
               if (key != null) {
                  return key.equals(entryKey) ? entry : navEntryValue.getFactory().createEntry(key, key.mergeArguments(args.getBundle()));
               }
            }

            return null;
         }
         case 25: {
            PaddingValues paddingValues = (PaddingValues)this.target;
            InspectorInfo inspectorInfo = (InspectorInfo)obj;
            // Names the inspector entry "padding" and exposes the padding values as its only
            // property set here.
            inspectorInfo.setName("padding");
            inspectorInfo.getProperties().set("paddingValues", paddingValues);
            return Unit.INSTANCE;
         }
         case 26: {
            EnumDescriptor enumDescriptor = (EnumDescriptor)this.target;
            int index = (Integer)obj;
            // Formats an element as "name: serialName"; index 1 of names [A, B] gives "B: "
            // followed by that element descriptor's serial name, and an index outside the array
            // throws.
            return enumDescriptor.elementNames[index]
               + ": "
               + enumDescriptor.getElementDescriptor(index).getSerialName();
         }
         case 27: {
            PolymorphicDescriptor polymorphicDescriptor = (PolymorphicDescriptor)this.target;
            DescriptorBuilder descriptorBuilder = (DescriptorBuilder)obj;
            descriptorBuilder.getClass();
            // Builds a two-element descriptor: a string "type", then a "value" described
            // contextually under the name kotlinx.serialization.Polymorphic<Base> with no
            // annotations.
            DescriptorBuilder.addElement(descriptorBuilder, "type", PrimitiveSerializers.STRING);
            String serialName = "kotlinx.serialization.Polymorphic<" + ((ClassRef)polymorphicDescriptor.baseClass).getSimpleName() + ">";
            AnnotationList[] elements = new AnnotationList[0];
            DescriptorBuilder.addElement(
               descriptorBuilder,
               "value",
               SerialDescriptors.buildDescriptor(serialName, ContextualSerializers.INSTANCE, elements)
            );
            return Unit.INSTANCE;
         }
         case 28:
            // Delegates to the Recomposer helper with the captured composition and the argument.
            return Recomposer.d((ControlledComposition)this.target, obj);
         default:
            // Reached for any id outside 0 to 28; the argument must be a Throwable.
            return Recomposer.h((Recomposer)this.target, (Throwable)obj);
      }
   }
}
