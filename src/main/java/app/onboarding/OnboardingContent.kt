/*
 * Builds the onboarding offer screen inside a scope of constraint references: a rounded card
 * background, an optional close icon, a column holding a title, price label and purchase button, a
 * prize image and a thin divider. Each call resets the scope, draws five references in a fixed
 * order, then positions every element with a constraint block that reads other references. Every
 * block, click wrapper and state is kept in the composer's remembered slots and rebuilt only when
 * an input it reads changes. The close icon depends on a boolean state that starts false and is
 * handed to ShowCloseEffect; the purchase button wraps onPurchase.
 */
package app.onboarding

import OooOo.OoooOOo_2
import Oooo0o.o00o0O_2
import Oooo0o.o0Oo0oo_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import remote.market.iap.IAPManager
import subscription.SubscribeArea
import subscription.SubscriptionConfig
import widget.PriceLabel

/**
 * Content of the onboarding offer screen, laid out in a constraint layout scope.
 */
class OnboardingContent(
    @JvmField val pageState: o0000OOO.OooOO0o_2,
    @JvmField val onPrimaryClick: () -> Unit,
    @JvmField val onSecondaryClick: () -> Unit,
    @JvmField val onPurchase: () -> Unit
) : Lambda<Any?>(2), o0oooo00.OooOOOO_2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // Skips only when none of the masked change bits beyond bit 1 are set and the composer
        // allows skipping. For example, changed=6 gives 6 and 11 = 2, and 2 xor 2 = 0, so the
        // group may be skipped; changed=3 gives 3 xor 2 = 1, so the body runs.
        if ((((changed as Number).toInt() and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val scope = pageState
            // Clearing the scope's list and zeroing its counter before the five OooO0O0 calls
            // below means references are drawn from a reset state on every pass, so the order of
            // those calls decides which element each reference belongs to.
            scope.OooO00o.clear()
            scope.OooO0OO = 0
            // Each Oooo00O key call in this method is matched by a later OooOoo0 call. This outer
            // one is matched by the last OooOoo0 before the return, so any step added in between
            // must keep its own calls paired.
            composer.Oooo00O(566255015)
            // The reference holder is cached on the scope; the references themselves are created by the scope
            var refs = scope.OooO0O0
            if (refs == null) {
                refs = scope.OooO0O0_2()
                scope.OooO0O0 = refs
            }
            // The reference order is content, prize, divider, card, close; reordering these lines
            // changes which reference each constraint block reads.
            val contentRef = scope.OooO0O0()
            val prizeRef = scope.OooO0O0()
            val dividerRef = scope.OooO0O0()
            val cardRef = scope.OooO0O0()
            val closeRef = scope.OooO0O0()
            val emptyModifier = OoooOo0.OooO0oo_2.OooO00o_2.OooOo0o
            val fill: FillElement = androidx.compose.foundation.layout.OooO0OO_2.OooO00o
            val cardColor = Oooo0o.OooO_2.OooO0Oo(4281084976L)
            val padding = 20f
            val cardCorner = OooOooo.OooO0O0_2(padding)
            val cardBackground = androidx.compose.foundation.OooO00o_2.OooO00o(
                fill, cardColor,
                OooOooo.OooO0OO_2(cardCorner, cardCorner, cardCorner, cardCorner)
            )
            // The card's constraints read contentRef and dividerRef, so the block is rebuilt when
            // either changes or when the slot is still empty on first composition.
            composer.Oooo00O(1403744566)
            val cardChanged = composer.changed(contentRef) or composer.changed(dividerRef)
            var cardConstraints = composer.rememberedValue()
            val empty = Composer.Empty
            if (cardChanged || cardConstraints === empty) {
                cardConstraints = CardConstraints(contentRef, dividerRef)
                composer.updateRememberedValue(cardConstraints)
            }
            val cardConstraintsBlock = cardConstraints as o0oooo00.OooOO0O_2<*, *>
            composer.OooOoo0()
            // Draws the card background as a constrained element tied to cardRef; the close icon
            // later positions itself against this same reference.
            OooOoo0.OooO0o0_2.OooO00o(
                androidx.compose.foundation.layout.OooO0OO_2.OooO0Oo(
                    o0000OOO.OooOO0o_2.OooO00o(cardBackground, cardRef, cardConstraintsBlock), 2
                ), composer, 0
            )
            composer.Oooo00O(1403754142)
            // The visibility flag is created once from false and then kept across recompositions;
            // only the empty-slot check creates it, so its value survives later passes.
            var closeVisible = composer.rememberedValue()
            if (closeVisible === empty) {
                closeVisible = androidx.compose.runtime.OooOO0o_2.OooO0OO(false)
                composer.updateRememberedValue(closeVisible)
            }
            val closeState = closeVisible as o00o0O_2
            composer.OooOoo0()
            // The effect key is the same constant object that invoke returns, so the key never
            // changes between recompositions.
            val effectKey = o0ooo0o0.OooOoo0_2.OooO00o
            composer.Oooo00O(1403756438)
            var effect = composer.rememberedValue()
            if (effect === empty) {
                // ShowCloseEffect receives the visibility state. The effect object has no inputs
                // besides that state, so it is built only when the slot is empty.
                effect = ShowCloseEffect(closeState, null)
                composer.updateRememberedValue(effect)
            }
            val effectBlock = effect as o0oooo00.OooOOOO_2<*, *, *>
            composer.OooOoo0()
            Oooo0o.OoooO0_2.OooO0OO(composer, effectKey, effectBlock)
            // This key call wraps the optional close icon and is closed after the if-block, so the
            // pairing stays balanced whether or not the icon is composed.
            composer.Oooo00O(1403761473)
            val showClose = closeState.value as Boolean
            val contentAlignment = OoooOo0.OooO0OO_2.OooO00o_2.OooO00o
            // The close icon and its interaction source, click wrapper and constraints exist only
            // while the state holds true; with the initial false, none of the slots inside are
            // used.
            if (showClose) {
                composer.Oooo00O(1403762691)
                var interaction = composer.rememberedValue()
                if (interaction === empty) {
                    interaction = OooOoO.OooOO0_2()
                    composer.updateRememberedValue(interaction)
                }
                val interactionSource = interaction as OooOoO.OooO_2
                composer.OooOoo0()
                val closeSize = androidx.compose.foundation.layout.OooO0OO_2.OooO0o0()
                composer.Oooo00O(1403772997)
                val closeClick = onSecondaryClick
                // The close wrapper around onSecondaryClick is rebuilt only when that callback
                // changes, which keeps the same action object across passes with an unchanged
                // callback.
                val closeClickChanged = composer.changed(closeClick)
                var closeAction = composer.rememberedValue()
                if (closeClickChanged || closeAction === empty) {
                    closeAction = o0Oo0oo_2(closeClick, 1)
                    composer.updateRememberedValue(closeAction)
                }
                val onClose = closeAction as Function0<*>
                composer.OooOoo0()
                val closeClickable = androidx.compose.foundation.layout.OooO0O0_2.OooO00o(
                    androidx.compose.foundation.OooO0O0_2.OooO00o(closeSize, interactionSource, onClose), 15f
                )
                composer.Oooo00O(1403778054)
                val cardRefChanged = composer.changed(cardRef)
                var closeConstraints = composer.rememberedValue()
                // The close icon's constraints read cardRef, tying its position to the card
                // background drawn above.
                if (cardRefChanged || closeConstraints === empty) {
                    closeConstraints = CloseIconConstraints(cardRef)
                    composer.updateRememberedValue(closeConstraints)
                }
                val closeConstraintsBlock = closeConstraints as o0oooo00.OooOO0O_2<*, *>
                composer.OooOoo0()
                val closeModifier = o0000OOO.OooOO0o_2.OooO00o(closeClickable, closeRef, closeConstraintsBlock)
                OoooOOo_2.OooO00o(
                    app.cache.OooO0O0_2.OooO00o(composer, com.dalvevan.universal.remote.R.drawable.icon_onboarding_pro_close),
                    null, closeModifier, contentAlignment, null, 0.0f,
                    composer, 3120, 112
                )
            }
            composer.OooOoo0()
            composer.Oooo00O(1403791844)
            // The column's constraints read prizeRef, so the content is placed relative to the
            // prize image composed further down.
            val prizeRefChanged = composer.changed(prizeRef)
            var contentConstraints = composer.rememberedValue()
            if (prizeRefChanged || contentConstraints === empty) {
                contentConstraints = ContentConstraints(prizeRef)
                composer.updateRememberedValue(contentConstraints)
            }
            val contentConstraintsBlock = contentConstraints as o0oooo00.OooOO0O_2<*, *>
            composer.OooOoo0()
            val columnModifier = androidx.compose.foundation.layout.OooO0O0_2.OooO0O0(
                o0000OOO.OooOO0o_2.OooO00o(fill, contentRef, contentConstraintsBlock), 16f, 15
            )
            // The column's measure policy is computed before the node is emitted; it is one of
            // four values written into the node below.
            val columnPolicy = OooOoo0.OooO_2.OooO00o(
                OooOoo0.OooO0O0_2.OooO0O0,
                OoooOo0.OooO0OO_2.OooO00o_2.OooOO0o, composer, 0
            )
            val columnKeyHash = composer.currentCompositeKeyHashCode.hashCode()
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = OoooOo0.OooO0oO_2.OooO0O0(columnModifier, composer)
            val nodeFactory = o0Oo0oo.OooO0oO_2.OooO00o_2.OooO0O0_5
            // Column layout node
            if (composer.applier == null) {
                Oooo0o.OooO_2.OooOOo()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new layout node is created only while inserting; on recomposition the existing
            // node is reused and only changed values are written to it.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = o0Oo0oo.OooO0oO_2.OooO00o_2.OooO0o0
            oooOO0.OooO0O0_2.OooOOo0(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = o0Oo0oo.OooO0oO_2.OooO00o_2.OooO0Oo_4
            oooOO0.OooO0O0_2.OooOOo0(composer, columnLocalMap, setLocalMap)
            val setKeyHash = o0Oo0oo.OooO0oO_2.OooO00o_2.OooO0o
            // The key hash is remembered, and it is written to the node only when inserting or
            // when it differs from the stored value, avoiding redundant updates.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            val setModifier = o0Oo0oo.OooO0oO_2.OooO00o_2.OooO0OO_4
            oooOO0.OooO0O0_2.OooOOo0(composer, columnMaterialized, setModifier)
            // Everything from here until the first endNode is composed as a child of the column
            // node.
            val titleModifier = androidx.compose.foundation.layout.OooO0O0_2.OooO0o0(
                fill, padding, 0.0f, padding, 0.0f, 10
            )
            val textWeight = o00000o0.OooOO0o_2.OooOoO
            val title = OooOo0O.OooOO0_2.OooOOOO(composer, com.dalvevan.universal.remote.R.string.str_super_prize)
            val textColor = OooooOo.Oooo00O_2.OooO0Oo
            Oooo0O0.OooO0Oo_2.OooO00o(
                title, titleModifier, textColor, OooOOoo.OooO0OO_2.OooOOo0(17), textWeight, 0L,
                o0000oO.OooO0oo_2(3), 0L, 0, false, 0, 0, null, composer, 200112, 130512
            )
            // The area chooses between yearly and weekly wording and product; here it is the
            // yearly onboarding area, so the yearly branches supply the text and price.
            val area = SubscribeArea.AREA_SUB_ONBOARDING_YEAR
            // The before-discount text gets a trailing space so it can be joined to the
            // after-discount text in the price label.
            val startPrice = when (area) {
                SubscribeArea.AREA_SUB_ONBOARDING_YEAR -> {
                    // Each branch opens and closes its own key group so that the yearly and weekly
                    // paths keep separate slot positions.
                    composer.Oooo00O(-1996920872)
                    val text = OooOo0O.OooOO0_2.OooOOOO(
                        composer,
                        com.dalvevan.universal.remote.R.string.str_year_price_before_discount
                    ) + " "
                    composer.OooOoo0()
                    text
                }
                else -> {
                    composer.Oooo00O(-1774914397)
                    val text = OooOo0O.OooOO0_2.OooOOOO(composer, com.dalvevan.universal.remote.R.string.str_week_price_before) +
                        " "
                    composer.OooOoo0()
                    text
                }
            }
            val endPrice = when (area) {
                SubscribeArea.AREA_SUB_ONBOARDING_YEAR -> {
                    composer.Oooo00O(-1996910959)
                    val text = OooOo0O.OooOO0_2.OooOOOO(
                        composer,
                        com.dalvevan.universal.remote.R.string.str_year_price_after_discount
                    )
                    composer.OooOoo0()
                    text
                }
                else -> {
                    composer.Oooo00O(-1774614038)
                    val text = OooOo0O.OooOO0_2.OooOOOO(composer, com.dalvevan.universal.remote.R.string.str_week_price_after)
                    composer.OooOoo0()
                    text
                }
            }
            // The price comes from IAPManager using the product id for the chosen area; the weekly
            // path looks up the weekly onboarding product instead.
            val price = when (area) {
                SubscribeArea.AREA_SUB_ONBOARDING_YEAR -> IAPManager.getPrice(SubscriptionConfig.productId(area))
                else -> IAPManager.getPrice(SubscriptionConfig.productId(SubscribeArea.AREA_SUB_ONBOARDING_WEEK))
            }
            // Shows the price with the surrounding before and after texts under the title, at size
            // 18.
            PriceLabel.show(
                price, startPrice, endPrice,
                androidx.compose.foundation.layout.OooO0O0_2.OooO0o0(fill, padding, 12f, padding, 0.0f, 8), textColor, 18, composer,
                1794048
            )
            val buttonPadding = 5f
            val buttonOuter = androidx.compose.foundation.layout.OooO0O0_2.OooO0o0(
                fill, 0.0f, padding, 0.0f, buttonPadding,
                5
            )
            val buttonColor = Oooo0o.OooO_2.OooO0Oo(4287586287L)
            val buttonCorner = OooOooo.OooO0O0_2(10f)
            val buttonBackground = androidx.compose.foundation.OooO00o_2.OooO00o(
                buttonOuter, buttonColor,
                OooOooo.OooO0OO_2(buttonCorner, buttonCorner, buttonCorner, buttonCorner)
            )
            // PurchaseClick wraps onPurchase and is rebuilt only when that callback changes; the
            // resulting action is attached to the button background.
            composer.Oooo00O(-1996868862)
            val purchase = onPurchase
            val purchaseChanged = composer.changed(purchase)
            var purchaseAction = composer.rememberedValue()
            if (purchaseChanged || purchaseAction === empty) {
                purchaseAction = PurchaseClick(purchase)
                composer.updateRememberedValue(purchaseAction)
            }
            val onPurchaseClick = purchaseAction as Function0<*>
            composer.OooOoo0()
            val buttonModifier = androidx.compose.foundation.OooO0O0_2.OooO0O0(buttonBackground, onPurchaseClick)
            val boxPolicy = OooOoo0.OooO0o0_2.OooO0Oo(contentAlignment)
            // The button box follows the same emit sequence as the column: key hash, local map,
            // materialized modifier, then node creation or reuse.
            val boxKeyHash = composer.currentCompositeKeyHashCode.hashCode()
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxMaterialized = OoooOo0.OooO0oO_2.OooO0O0(buttonModifier, composer)
            // Purchase button layout node
            if (composer.applier == null) {
                Oooo0o.OooO_2.OooOOo()
                throw NullPointerException()
            }
            // This node is nested inside the column because the column node has not been ended
            // yet.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            oooOO0.OooO0O0_2.OooOOo0(composer, boxPolicy, setMeasurePolicy)
            oooOO0.OooO0O0_2.OooOOo0(composer, boxLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setKeyHash)
            }
            oooOO0.OooO0O0_2.OooOOo0(composer, boxMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.OooO00o_2.OooO00o
            val length = price.length
            val prizeAlignment = OoooOo0.OooO0OO_2.OooO00o_2.OooO0o0
            // The button's label depends on the price. With an empty price string, the price label
            // is shown at size 22 with empty surrounding texts; otherwise the free-trial text is
            // shown at size 17.
            if (length == 0) {
                // Both branches open and close their own key group, so switching between them
                // while the price loads keeps the slot table consistent.
                composer.Oooo00O(2036119438)
                PriceLabel.show(
                    price, "", "",
                    boxScope.OooO00o(androidx.compose.foundation.layout.OooO0O0_2.OooO0O0(emptyModifier, buttonPadding, 11)), textColor, 22,
                    composer, 1794480
                )
                composer.OooOoo0()
            } else {
                composer.Oooo00O(2036659799)
                val trialText = OooOo0O.OooOO0_2.OooOOOO(
                    composer,
                    com.dalvevan.universal.remote.R.string.str_start_3_day_free_trial
                )
                val trialSize = OooOOoo.OooO0OO_2.OooOOo0(17)
                Oooo0O0.OooO0Oo_2.OooO00o(
                    trialText,
                    boxScope.OooO00o(androidx.compose.foundation.layout.OooO0O0_2.OooO0O0(emptyModifier, buttonPadding, 11)), textColor, trialSize,
                    textWeight, 0L, o0000oO.OooO0oo_2(3), 0L, 0, false, 0, 0, null, composer, 200064, 130512
                )
                composer.OooOoo0()
            }
            // The first endNode closes the button box and the second closes the column; removing
            // either would leave the later prize image and divider nested inside them.
            composer.endNode()
            composer.endNode()
            val prizeBase = androidx.compose.foundation.layout.OooO0OO_2.OooO0Oo(fill, 3)
            composer.Oooo00O(1403912066)
            // The prize image's constraints take no inputs, so the shared instance is stored once
            // and never rebuilt.
            var prizeConstraints = composer.rememberedValue()
            if (prizeConstraints === empty) {
                prizeConstraints = PrizeImageConstraints.INSTANCE
                composer.updateRememberedValue(prizeConstraints)
            }
            val prizeConstraintsBlock = prizeConstraints as o0oooo00.OooOO0O_2<*, *>
            composer.OooOoo0()
            // The prize image is tied to prizeRef; the column and the divider both read this
            // reference for their own placement.
            val prizeModifier = o0000OOO.OooOO0o_2.OooO00o(prizeBase, prizeRef, prizeConstraintsBlock)
            OoooOOo_2.OooO00o(
                app.cache.OooO0O0_2.OooO00o(composer, com.dalvevan.universal.remote.R.drawable.pic_pro_prize),
                null, prizeModifier, prizeAlignment, o0ooOoO.OooO0o0_2.OooO00o_2.OooO00o, 0.0f, composer, 27696, 96
            )
            val dividerColor = OooooOo.Oooo00O_2.OooO0oO
            val thickness = 1f
            val dividerBase = androidx.compose.foundation.layout.OooO0O0_2.OooO0OO(emptyModifier, 0.0f, 8f, 1)
            composer.Oooo00O(1403928853)
            // The divider's block reads prizeRef, and TopBottomConstraints links the divider's top
            // and bottom to that reference's top and bottom with zero margin.
            val dividerRefChanged = composer.changed(prizeRef)
            var dividerConstraints = composer.rememberedValue()
            if (dividerRefChanged || dividerConstraints === empty) {
                dividerConstraints = TopBottomConstraints(prizeRef)
                composer.updateRememberedValue(dividerConstraints)
            }
            val dividerConstraintsBlock = dividerConstraints as o0oooo00.OooOO0O_2<*, *>
            composer.OooOoo0()
            // Draws the divider using dividerRef with a thickness of 1; the card constraints built
            // earlier also read dividerRef.
            Oooo0O0.OooO0OO_2.OooO00o(
                o0000OOO.OooOO0o_2.OooO00o(dividerBase, dividerRef, dividerConstraintsBlock), thickness, dividerColor,
                composer, 432
            )
            // Closes the outermost key group opened at the start of the non-skipping branch.
            composer.OooOoo0()
        }
        // Returns the same constant object used earlier as the effect key.
        return o0ooo0o0.OooOoo0_2.OooO00o
    }
}
