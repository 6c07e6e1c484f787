/*
 * Shows a list of Municipality items as cards in a RecyclerView and reports taps back through a
 * callback. Each row shows the name, the CAP, an optional distance line, and a badge when the
 * item's slug matches the default slug passed in. The list can be replaced later through
 * updateData, which redraws every row. The default slug is fixed when the adapter is built and
 * never changes afterwards.
 */
package com.ralnenor.miocomuneapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

class MunicipalityAdapter(
    private var items: List<Municipality>,
    private val currentDefaultSlug: String?,
    private val onMunicipalityClicked: (Municipality) -> Unit
) : RecyclerView.Adapter<MunicipalityAdapter.ViewHolder>() {

    /**
     * Looks up each child view once, when the row is inflated, so that binding only has to assign
     * values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: MaterialCardView = view.findViewById(R.id.cardMunicipality)
        val txtName: TextView = view.findViewById(R.id.txtMunicipalityName)
        val txtCap: TextView = view.findViewById(R.id.txtCap)
        val txtDistance: TextView = view.findViewById(R.id.txtDistance)
        val txtDefaultBadge: TextView = view.findViewById(R.id.txtDefaultBadge)
        val imgAction: ImageView = view.findViewById(R.id.imgActionSelect)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_municipality, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Nome e CAP
        holder.txtName.text = item.name
        holder.txtCap.text = "CAP ${item.cap}"

        // Mostra distanza in formato comprensibile all'utente
        val formattedDist = item.getFormattedDistance()
        // When there is no distance the line is set to GONE instead of left empty, so a recycled
        // row never keeps the distance of the item it showed before.
        if (formattedDist != null) {
            holder.txtDistance.text = "📍 $formattedDist"
            holder.txtDistance.visibility = View.VISIBLE
        } else {
            holder.txtDistance.visibility = View.GONE
        }

        // Mostra il badge se corrisponde al default corrente
        if (item.slug.equals(currentDefaultSlug, ignoreCase = true)) {
            holder.txtDefaultBadge.visibility = View.VISIBLE
        } else {
            holder.txtDefaultBadge.visibility = View.GONE
        }

        // Click listener sulla riga per selezionare il comune
        holder.card.setOnClickListener {
            onMunicipalityClicked(item)
        }
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<Municipality>) {
        this.items = newItems
        // The whole list is redrawn because no per-item changes are worked out.
        notifyDataSetChanged()
    }
}
