/*
 * Looks up the four text views of a branch row once per holder. The !! throws a
 * NullPointerException at construction if the layout lacks any of these ids.
 */
package branch.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources4.StringIds

class BranchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cityZipView: TextView = itemView.findViewById<TextView>(StringIds.branch_city_zip_code)!!
    val streetView: TextView = itemView.findViewById<TextView>(StringIds.branch_street_building_flat)!!
    val provinceView: TextView = itemView.findViewById<TextView>(StringIds.branch_province)!!
    val branchNoView: TextView = itemView.findViewById<TextView>(StringIds.branch_no)!!
}
