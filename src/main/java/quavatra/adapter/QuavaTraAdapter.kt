/*
 * Shows a flat list of policy document items in a RecyclerView: headers, descriptions, document
 * rows and card rows. getItemViewType maps each PolicyDocumentItem subtype, and for headers its
 * TutorialSectionType, to a ViewType id. onCreateViewHolder turns that id back into a holder
 * around a view built in code, and onBindViewHolder fills the holder and wires its clicks.
 * Document rows report key, type and title to itemClickListener, while card rows also pass the
 * payload to cardClickListener.
 */
package quavatra.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.model.PolicyDocumentItem
import app.tutorial.model.TutorialSectionType
import com.zennevia.extra.views.SDComplexTitleValueRowLayout
import com.zennevia.myallianz.MainApplication
import com.zennevia.myallianz.R
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView
import java.security.InvalidParameterException

/**
 * Either listener may be null, in which case clicks on that kind of row do nothing.
 */
class QuavaTraAdapter(
        var items: List<PolicyDocumentItem>,
        private var itemClickListener: ((String, String, String) -> Unit)?,
        private var cardClickListener: ((String, String, String, String) -> Unit)?
)
    : RecyclerView.Adapter<QuavaTraAdapter.ViewHolder>() {


    //region Adapter lifecycle
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : ViewHolder {

        val context = parent.context

        // fromId throws for unknown ids. The ids arrive from getItemViewType, which returns only
        // ViewType ids.
        val vType = ViewType.fromId(viewType)
        return when(vType) {
            // Both header kinds use an SDFTextView inside a HeaderViewHolder and differ only in
            // their theme style, so onBindViewHolder treats them the same way.
            ViewType.TYPE_HEADER -> {
                val contextThemeWrapper =
                    ContextThemeWrapper(context, R.style.Alz_LargeText)

                val titleTextView = SDFTextView(contextThemeWrapper)

                ViewHolder.HeaderViewHolder(titleTextView)
            }
            ViewType.TYPE_HEADER_DESC -> {
                val contextThemeWrapper =
                    ContextThemeWrapper(context, R.style.Alz_Regular_Small)

                val titleTextView = SDFTextView(contextThemeWrapper)

                ViewHolder.HeaderViewHolder(titleTextView)
            }
            ViewType.TYPE_ITEM -> {
                val table =
                    SDComplexTitleValueRowLayout(context)

                ViewHolder.ItemViewHolder(table)
            }
            // Item rows and card rows share one layout class. The holder type alone decides which
            // listener onBindViewHolder wires.
            ViewType.TYPE_CARD_ITEM -> {
                val table =
                    SDComplexTitleValueRowLayout(context)

                ViewHolder.CardViewHolder(table)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This runs on every bind, so a recycled row gets full-width params, padding, minimum
        // height and the arrow icon again. Its new click listener replaces the one left by the
        // previous item.
        fun bindRow(layout: SDComplexTitleValueRowLayout, title: String, onClicked: () -> Unit) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layout.layoutParams = params
            val verticalPadding = resolveDimension(R.dimen.alz_spacing_xxsmall)
            layout.setPadding(0, verticalPadding, 0, verticalPadding)
            layout.minimumHeight =
                resolveDimension(R.dimen.alz_component_height_small)
            layout.setRightImageDrawable(
                ContextCompat.getDrawable(layout.context, R.drawable.ic_arrow_right)
            )
            layout.setBoarderTypeTransparent(0)
            layout.valueText = title
            layout.setOnClickListener {
                onClicked()
            }
        }

        val item = items[position]
        when(holder) {
            is ViewHolder.HeaderViewHolder -> {
                // A mismatch means getItemViewType and items disagree for this position, and
                // binding throws instead of showing the wrong content.
                if (item !is PolicyDocumentItem.DocumentHeaderItem) {
                    throw InvalidParameterException("WRONG ITEM TYPE!!\n" +
                            "Given a QuavaTraViewHolder.HederViewHolder the item type expected should be a PolicyDocObject.PolicyDocString.")
                }

                val titleTextView = holder.itemView as SDFTextView
                titleTextView.text = item.text
            }

            is ViewHolder.ItemViewHolder -> {
                if (item !is PolicyDocumentItem.FileDocumentItem) {
                    throw InvalidParameterException("WRONG ITEM TYPE!!\n" +
                            "Given a QuavaTraViewHolder.ItemViewHolder the item type expected should be a PolicyDocObject.QuavaTra.")
                }

                val table = holder.itemView as SDComplexTitleValueRowLayout

                bindRow(table, item.title) {
                    // The listener is read into a local at click time, so the null check and the
                    // call see the same value.
                    val listener = itemClickListener
                    if (listener != null) {
                        listener(item.documentKey, item.documentType, item.title)
                    }
                }
            }

            is ViewHolder.CardViewHolder -> {
                if (item !is PolicyDocumentItem.CardDocumentItem) {
                    throw InvalidParameterException("WRONG ITEM TYPE!!\n" +
                            "Given a QuavaTraViewHolder.CardViewHolder the item type expected should be a PolicyDocObject.PolicyCard.")
                }

                val table = holder.itemView as SDComplexTitleValueRowLayout

                bindRow(table, item.title) {
                    val listener = cardClickListener
                    if (listener != null) {
                        listener(item.documentKey, item.documentType, item.title, item.payload)
                    }
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a DocumentHeaderItem of type DESCRIPTION gives 2, which fromId turns into
        // TYPE_HEADER_DESC and an Alz_Regular_Small text view. The inner when needs no else
        // because it covers every TutorialSectionType.
        return when (val item = items[position]) {
            is PolicyDocumentItem.DocumentHeaderItem -> {
                when(item.type) {
                    TutorialSectionType.HEADER -> ViewType.TYPE_HEADER.id
                    TutorialSectionType.DESCRIPTION -> ViewType.TYPE_HEADER_DESC.id
                }
            }
            is PolicyDocumentItem.FileDocumentItem -> {
                ViewType.TYPE_ITEM.id
            }
            is PolicyDocumentItem.CardDocumentItem -> ViewType.TYPE_CARD_ITEM.id
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
    //endregion


    fun resolveDimension(@DimenRes id: Int): Int {
        val context = MainApplication.getInstance()
        return context.resources.getDimensionPixelSize(id)
    }


    //region Types
    private enum class ViewType(val id: Int) {
        TYPE_HEADER(0),
        TYPE_ITEM(1),
        TYPE_HEADER_DESC(2),
        TYPE_CARD_ITEM(3);

        companion object {

            fun fromId(id: Int) = when (id) {
                0 -> TYPE_HEADER
                1 -> TYPE_ITEM
                2 -> TYPE_HEADER_DESC
                3 -> TYPE_CARD_ITEM
                else -> throw InvalidParameterException("The ID provided does not exist.")
            }
        }
    }

    /**
     * The class is sealed, so the when in onBindViewHolder covers all three holders without an
     * else.
     */
    sealed class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        class HeaderViewHolder(v: SDFTextView): ViewHolder(v)

        class ItemViewHolder(v: SDComplexTitleValueRowLayout): ViewHolder(v)
        class CardViewHolder(v: SDComplexTitleValueRowLayout): ViewHolder(v)
    }
    //endregion
}
