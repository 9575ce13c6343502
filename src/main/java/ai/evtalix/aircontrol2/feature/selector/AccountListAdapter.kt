/*
 * Shows a list of accounts in a RecyclerView, one data-bound row per account, and reports a tapped
 * row to a listener. The adapter is built with the login context (cognitoSub, fromLogin, idToken),
 * which each row's click packs together with that row's account into an AccountSelectParams. New
 * lists arrive through setItems, which replaces data and redraws all rows.
 */
package ai.evtalix.aircontrol2.feature.selector

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.ItemAccountBinding
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.util.common.adapters.BindableAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

class AccountListAdapter(
        private val cognitoSub: String,
        private val fromLogin: Boolean,
        private val idToken: String,
        private val onAccountSelectedListener: OnAccountSelectedListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter<List<Account>> {

    /**
     * Current rows; replaced as a whole by setItems, never edited in place here.
     */
    var data: List<Account> = emptyList()

    interface OnAccountSelectedListener {
        fun onAccountSelected(params: AccountSelectParams)
    }

    class ItemViewHolder(private val itemAccountBinding: ItemAccountBinding) :
            RecyclerView.ViewHolder(itemAccountBinding.rootWrapper) {
        fun bind(
                account: Account,
                onAccountSelectedListener: OnAccountSelectedListener,
                fromLogin: Boolean,
                cognitoSub: String,
                idToken: String
        ) {
            itemAccountBinding.account = account
            // The click listener is reset on every bind, so a recycled holder reports the account
            // it now shows, not a previous one.
            itemAccountBinding.accountButton.setOnClickListener {
                onAccountSelectedListener.onAccountSelected(
                        AccountSelectParams(cognitoSub, account, fromLogin, idToken)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ItemViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_account,
                            parent,
                            false
                    )
            )

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates ItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(data[position], onAccountSelectedListener, fromLogin, cognitoSub, idToken)
    }

    override fun setItems(items: List<Account>?) {
        // A null list is treated as empty, clearing the rows.
        data = items ?: emptyList()
        notifyDataSetChanged()
    }
}
