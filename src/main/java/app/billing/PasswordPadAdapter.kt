/*
 * Drives a twelve-cell numeric keypad from a fixed list. Positions 0 to 9 show the digits 0 to 9.
 * Positions 10 and 11 hold -1, show the blank string resource and get no click handler. Digit taps
 * go to one optional listener set through setItemClickListener, and taps before one is set are
 * dropped.
 */
package app.billing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPasswordNumberBinding
import com.welroza.mybeautip.plus.app.R

class PasswordPadAdapter : RecyclerView.Adapter<PasswordPadAdapter.NumberViewHolder>() {

    // -1 marks a blank key
    private val numbers = listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, -1, -1)

    fun interface ItemClickListener {
        fun onItemClick(number: Int)
    }

    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        return NumberViewHolder(ItemPasswordNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Fixed at 12 so that it equals the size of numbers and every bound position indexes the list
     * safely.
     */
    override fun getItemCount(): Int = 12

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        if (numbers[position] != -1) {
            holder.numberText.text = numbers[position].toString()

            holder.itemView.setOnClickListener {
                // Reports the digit at the bound position, so tapping position 7 sends 7.
                itemClickListener?.onItemClick(numbers[position])
            }
        } else {
            holder.numberText.text = holder.itemView.context.getString(R.string.blank)
        }
    }

    inner class NumberViewHolder(binding: ItemPasswordNumberBinding) : RecyclerView.ViewHolder(binding.root) {
        val numberText: TextView = binding.passwordNumber
    }
}
