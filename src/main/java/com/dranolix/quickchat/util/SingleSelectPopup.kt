/*
 * Builds a dialog that lists CountryData items by name and closes itself after the user picks one.
 * The constructor wraps the items in a map keyed by their original index and passes the map's
 * entries to SingleChoiceAdapter. When the list has more than six items, it rebuilds the entries
 * from the text that DelayedTextWatcher reports for the search box. Because the keys survive
 * filtering, onItemClick always receives the item's index in dataItemList and not its row in the
 * filtered view. show and hide both check isShowing first, so repeated calls do nothing.
 */
package com.dranolix.quickchat.util

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.ComponentSingleChoicePopupBinding
import com.dranolix.quickchat.network.models.response.CountryData

open class SingleSelectPopup(
    val activity: FragmentActivity,
    val isName: Boolean,
    val title: String,
    val dataItemList: List<CountryData>,
    val onItemClick: (countryData: CountryData, position: Int) -> Unit
) {
    var listener: Listener? = null
    private val dialog: Dialog = Dialog(activity)
    private val binding = ComponentSingleChoicePopupBinding.inflate(activity.layoutInflater)
    /**
     * Insertion-ordered, so filtered results keep the original list order.
     */
    private val originalValues: LinkedHashMap<Int, CountryData> = LinkedHashMap<Int, CountryData>()
    private var filterValues: MutableList<Map.Entry<Int, CountryData>> = ArrayList()

    init {
        dialog.setContentView(binding.root)

        dialog.window?.apply {
            // A transparent window background lets the layout's own shape show; the width fills
            // the screen.
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        for ((index, entry) in dataItemList.withIndex()) {
            originalValues[index] = entry
        }
        filterValues = originalValues.entries.toMutableList()
        binding.txtTitle.text = title
        binding.imgSearchCancel.setOnClickListener {
            binding.edtSearch.setText("")
        }
        val adapter = SingleChoiceAdapter(filterValues, isName
        ) { actItem: Map.Entry<Int, CountryData>, selectedItemPosition: Int ->
            onItemClick(actItem.value, selectedItemPosition)
            // Dismisses after forwarding the choice, so a single tap both selects and closes.
            hide()
        }
        binding.txtNoData.visibility = View.GONE
        // Search is only offered for longer lists
        if(dataItemList.size>6) {
            DelayedTextWatcher.attach(binding.edtSearch) { text ->
                if (text.isNotEmpty()) {
                    binding.imgSearchCancel.setImageResource(R.drawable.close_round)
                } else {
                    binding.imgSearchCancel.setImageResource(R.drawable.search)
                }
                val filteredList: MutableList<Map.Entry<Int, CountryData>>
                // Text made only of spaces counts as blank and restores the full list.
                if (text.isBlank()) {
                    filteredList = originalValues.entries.toMutableList()
                } else {
                    // Example: typing "an" keeps every name that contains "an" in any case, and
                    // each match keeps its original key, so item 3 still reports 3 even when it
                    // shows as the first row.
                    val filtered = LinkedHashMap<Int, CountryData>()
                    originalValues.entries.forEach { entry ->
                        if (entry.value.mName.contains(text, ignoreCase = true)) {
                            filtered[entry.key] = entry.value
                        }
                    }
                    filteredList = filtered.entries.toMutableList()
                }
                filterValues = filteredList
                binding.txtNoData.visibility =
                    if (filterValues.isEmpty()) View.VISIBLE else View.GONE
                // The adapter gets a new list instead of an edited one, so the full refresh below
                // is required.
                adapter.dataItemList = filterValues
                adapter.notifyDataSetChanged()
            }
        }else{
            binding.edtSearch.visibility = View.GONE
            binding.imgSearchCancel.visibility = View.GONE
        }
        binding.rvData.adapter = adapter
    }

    fun show() {
        if (!dialog.isShowing){dialog.show()}
    }

    fun hide() {
        if (dialog.isShowing) {dialog.dismiss()}
    }

    interface Listener {
        fun onChoice(selectedItemPosition: Int)
    }
}
