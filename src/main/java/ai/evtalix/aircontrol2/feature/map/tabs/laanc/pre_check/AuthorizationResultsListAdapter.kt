/*
 * Renders LAANC pre-check results as RecyclerView cards, one per authorization request. setItems
 * pulls the list from the view model's authorization LiveData rather than from its argument. Each
 * bind derives the header text, icon and tint from the request state, then fills in the airport,
 * airspace classes, compliance text, times and duration, and rebuilds the issue rows. The
 * LayoutInflater cached in onCreateViewHolder is reused to inflate those issue rows.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.ItemAuthIssueBinding
import ai.evtalix.aircontrol2.databinding.ItemAuthResultBinding
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancError
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData
import ai.evtalix.aircontrol2.util.ColorUtils
import ai.evtalix.aircontrol2.util.common.adapters.BindableAdapter
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

class AuthorizationResultsListAdapter(val viewModel: LaancRequestPreCheckViewModel) : RecyclerView.Adapter<AuthorizationResultsListAdapter.ItemViewHolder>(), BindableAdapter<List<EvtalixLaancRequestData>> {

    /**
     * Set on the first onCreateViewHolder call and reused afterwards; issue rows are only built
     * once this is non-null.
     */
    private var layoutInflater : LayoutInflater? = null
    private var data : List<EvtalixLaancRequestData> = emptyList()

    // Items are always taken from the view model's current authorization list
    override fun setItems(items: List<EvtalixLaancRequestData>?) {
        // The argument is ignored, and a null authorization value throws here.
        data = viewModel.authorization.value!!
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        data[position]?.let {
            val binding: ItemAuthResultBinding = holder.binding
            parseAuthorizationBinding(binding, it, position)
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val inflater = layoutInflater ?: LayoutInflater.from(parent.context)
        layoutInflater = inflater
        return ItemViewHolder(DataBindingUtil.inflate(
            inflater,
            R.layout.item_auth_result,
            parent,
            false
        ) as ItemAuthResultBinding)
    }

    override fun getItemCount() = data.size

    class ItemViewHolder(val binding: ItemAuthResultBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * True when more than one request is shown, e.g. three requests give three cards titled with
     * their position out of 3.
     */
    private val isSplit get() = data.size > 1

    private fun parseAuthorizationBinding(binding: ItemAuthResultBinding, authorization: EvtalixLaancRequestData, position: Int) {

        binding.viewGroupTag = position
        binding.viewModel = viewModel
        binding.isSplit = isSplit

        // Position is zero-based, so the first of two cards is formatted with 1 and 2.
        binding.cardNumberTitle.text = binding.root.context.getString(R.string.authorization_split_number_title, position + 1, data.size)

        // Must run before the tint below, because it replaces titleImage's drawable and the tint
        // applies to whatever drawable is current.
        setHeaderUpdateGeometry(binding.root.context, binding, authorization)

        val color = ColorUtils.getHexColorForAdvisory(binding.root.context, authorization.state, true)
        val colorInt = ContextCompat.getColor(binding.root.context, color.textColor)

        binding.cardNumberTitle.setTextColor(colorInt)
        binding.cardTitle.setTextColor(colorInt)
        binding.titleImage.getDrawable().setTint(colorInt)
        val backgroundColor = color.backgroundColor
        // When there is no background color, itemColor keeps its previous background, including
        // one left on a recycled view.
        if (backgroundColor != null) {
            binding.itemColor.setBackgroundColor(backgroundColor.toInt())
        }
        binding.authorizingAirport.text = authorization.facility

        val airspaceClasses = authorization.airspace_classes
        binding.airspaceClass.text = TextUtils.join(",", airspaceClasses)
        // Each compliance entry is wrapped in newlines, so ["A","B"] becomes "\nA\n\nB\n".
        if(authorization.state == "authorized" || authorization.state == "fc_pending") {
            val complianceBuilder = StringBuilder()
            for (compliance in authorization.context?.compliance.orEmpty()) {
                complianceBuilder.append("\n").append(compliance)
                    .append("\n")
            }
            binding.compliance.visibility = View.VISIBLE
            // TextView.setHeight in the else branch pins both the minimum and maximum height to 0,
            // so a recycled view needs both reset before it can show text again.
            binding.compliance.minHeight = 0
            binding.compliance.maxHeight = Int.MAX_VALUE
            binding.compliance.text = complianceBuilder.toString()
        } else {
            binding.compliance.visibility = View.GONE
            binding.compliance.height = 0
        }
        val startDate = authorization.starts_at
        val endDate = authorization.stops_at

        binding.startDateTime.text = DateUtils.getAdvisoryStringFromEpoch(startDate)
        binding.endDateTime.text = DateUtils.getAdvisoryStringFromEpoch(endDate)

        binding.duration.text = DateUtils.formatDurationDifference(binding.root.context, startDate, endDate)

        // If no view holder has been created yet, the inflater is null and the issue rows are left
        // untouched.
        layoutInflater?.let {
            parseAuthorizationIssue(authorization.errors, binding.itemIssues, it)
        }

    }

    private fun parseAuthorizationIssue(issues: List<EvtalixLaancError>?, parent: ViewGroup, li: LayoutInflater) {

        // Recycled holders still hold the previous item's rows, so the container is cleared first.
        parent.removeAllViews()

        if(issues != null) {
            for (issue in issues) {
                // The row is inflated before the message check, so an issue with no message still
                // inflates a row but never adds it.
                val binding: ItemAuthIssueBinding = DataBindingUtil.inflate(li, R.layout.item_auth_issue, parent, false)
                if (issue.message.isNullOrEmpty()) continue

                // Only issues whose type is not "notice" are added.
                when (issue.type) {
                    "notice" -> {
                        // Notices are not shown
                    }
                    else -> {
                        // Overwrites issue.hex with the color resource as '#' followed by the
                        // lowercase hex of the ARGB int, alpha included, e.g. 0xFFFF0000 gives
                        // "#ffff0000".
                        issue.hex = String.format("#%s", Integer.toHexString(ContextCompat.getColor(parent.context, R.color.airspace_laanc_canceled)))
                        binding.issues = issue
                        parent.addView(binding.root)
                    }
                }
            }
        }
    }

    /**
     * States other than these three leave the title text and icon as they were, which may be a
     * recycled card's values.
     */
    private fun setHeaderUpdateGeometry(context: Context, binding: ItemAuthResultBinding, authorization: EvtalixLaancRequestData) {
        when (authorization.state) {
            "authorized" -> {
                binding.cardTitle.text = context.getString(R.string.eligible_auto_approval)
                binding.titleImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_checkmark))
            }
            "fc_pending" -> {
                binding.cardTitle.text = context.getString(R.string.eligible_further_coordination)
                binding.titleImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_triangle_warning))
            }
            "never_authorized" -> {
                binding.cardTitle.text = context.getString(R.string.pre_check_failed)

                binding.titleImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_error))
            }
        }
    }
}
