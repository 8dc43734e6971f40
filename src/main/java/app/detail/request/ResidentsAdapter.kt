/*
 * Shows a list of resident profiles in a RecyclerView, with each row built in code.
 * onCreateViewHolder creates a ResidentViewHolder that wraps a ResidentItemView and wires its
 * picture, email and phone views to the click handlers. onBindViewHolder then fills the row with
 * the resident at that position. On a click, the handler looks up the resident at the holder's
 * current adapter position and passes one string field to the matching listener, if one has been
 * set through the setOn... functions.
 */
package app.detail.request

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import app.ext.ResourcesKt.getFontTypeface
import app.ext.getStringRes
import app.ext.updateLayoutSize
import io.realm.RealmList
import app.model.UserProfile
import nl.selvalia.dorus.R
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.include
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class ResidentsAdapter(private val residents: RealmList<UserProfile>) :
    RecyclerView.Adapter<ResidentsAdapter.ResidentViewHolder>() {

    /**
     * Each listener may be null, and a null listener makes that click do nothing. Their property
     * setters are private, so only the setOn... functions below can change them.
     */
    var phoneClickListener: ((String) -> Unit)? = null
        private set
    var emailClickListener: ((String) -> Unit)? = null
        private set
    var profileClickListener: ((String) -> Unit)? = null
        private set

    /**
     * The resident is looked up when the click happens, from the holder's adapter position,
     * because no position is known when the listener is attached in onCreateViewHolder. The view
     * argument is not used.
     */
    private fun handlePhoneClick(holder: ResidentViewHolder, @Suppress("UNUSED_PARAMETER") view: View) {
        phoneClickListener?.also {
            // The `!!` throws if the list holds null at that index.
            residents[holder.getAdapterPosition()]!!
                .phoneNumber
                .let(it)
        }
    }

    private fun handleEmailClick(holder: ResidentViewHolder, @Suppress("UNUSED_PARAMETER") view: View) {
        emailClickListener?.also {
            residents[holder.getAdapterPosition()]!!
                .email
                .let(it)
        }
    }

    /**
     * The raw profilePictureUrl is passed on even when it is blank, although in that case the row
     * shows the placeholder image.
     */
    private fun handleProfileClick(holder: ResidentViewHolder, @Suppress("UNUSED_PARAMETER") view: View) {
        profileClickListener?.also {
            residents[holder.getAdapterPosition()]!!
                .profilePictureUrl
                .let(it)
        }
    }

    override fun onBindViewHolder(holder: ResidentViewHolder, position: Int) {
        holder.bind(residents[position]!!)
    }

    /**
     * Listeners are attached once per created holder, not on every bind, so recycled rows keep
     * working without being registered again. The cast holds because ResidentViewHolder always
     * builds a ResidentItemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResidentViewHolder {
        val viewHolder = ResidentViewHolder(parent.context)

        (viewHolder.itemView as ResidentItemView).let {
            it.phoneButton.setOnClickListener { view -> handlePhoneClick(viewHolder, view) }
            it.emailButton.setOnClickListener { view -> handleEmailClick(viewHolder, view) }
            it.profilePicture.setOnClickListener { view -> handleProfileClick(viewHolder, view) }
        }

        return viewHolder
    }

    override fun getItemCount() =
        residents.size

    fun setOnEmailClickListener(listener: ((String) -> Unit)?) {
        emailClickListener = listener
    }

    fun setOnPhoneClickListener(listener: ((String) -> Unit)?) {
        phoneClickListener = listener
    }

    fun setOnProfileClickListener(listener: ((String) -> Unit)?) {
        profileClickListener = listener
    }

    /**
     * A frame holding two horizontal layouts: picture and text at the left, and the email and
     * phone icons at the right, both centred vertically. The lateinit views are all assigned
     * during init, so they are ready before bind reads them.
     */
    class ResidentItemView(context: Context) : _FrameLayout(context) {
        lateinit var name: TextView
        lateinit var company: TextView
        lateinit var profilePicture: ShapeableImageView
        lateinit var emailButton: ImageView
        lateinit var phoneButton: ImageView

        init {
            backgroundResource = R.drawable.background_white_bottom_border_gray

            // The row spans the full width, is 87 dp tall and is inset 25 dp from the left.
            updateLayoutSize(matchParent, dip(87)) {
                leftMargin = dip(25)
            }

            linearLayout {
                profilePicture = include<ShapeableImageView>(R.layout.d_shaped_profile_picture) { }
                verticalLayout {
                    name = textView {
                        textSize = 16f
                        textColorResource = R.color.black
                        typeface = getFontTypeface(context, R.font.poppins_medium)
                        // With the font padding removed, the 5 dp bottom margin below is the
                        // visible gap between name and company.
                        includeFontPadding = false
                    }.lparams {
                        bottomMargin = dip(5)
                    }
                    company = textView {
                        textSize = 12f
                        textColorResource = R.color.gray
                        typeface = getFontTypeface(context, R.font.poppins_regular)
                        includeFontPadding = false
                    }.lparams {}
                }.lparams {}
            }.lparams {
                gravity = Gravity.CENTER_VERTICAL
            }

            linearLayout {
                emailButton = imageView {
                    imageResource = R.drawable.ic_email_orange
                }.lparams {}
                phoneButton = imageView {
                    imageResource = R.drawable.ic_phone_orange
                }.lparams {
                    leftMargin = dip(15)
                }
            }.lparams {
                // The icon group sits 24 dp from the right edge, and the phone icon sits 15 dp to
                // the right of the email icon.
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                rightMargin = dip(24)
            }
        }
    }

    class ResidentViewHolder(private val context: Context) :
        RecyclerView.ViewHolder(ResidentItemView(context)) {

        private val residentView = itemView as ResidentItemView

        @SuppressLint("SetTextI18n")
        fun bind(resident: UserProfile) {
            // The first name and surname are joined with one space, without a localised format,
            // which is why the lint check is suppressed.
            residentView.name.text = "${resident.firstName} ${resident.surname}"
            // Only an empty company string falls back to the no_company resource. A
            // whitespace-only company is shown as it is.
            residentView.company.text = if (resident.company.isNotEmpty()) {
                resident.company
            } else {
                context.getStringRes(R.string.no_company)
            }

            // isNotBlank treats a URL such as " " as missing, so the placeholder is shown. The
            // placeholder is also loaded through Coil, which replaces any earlier request for the
            // same view, so a recycled row does not keep the previous resident's picture.
            if (resident.profilePictureUrl.isNotBlank()) {
                residentView.profilePicture.run {
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                            .data(resident.profilePictureUrl)
                            .target(this)
                            .build()
                    )
                }
            } else {
                residentView.profilePicture.run {
                    val placeholder: Int = R.drawable.profile_picture_placeholder
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                            .data(placeholder)
                            .target(this)
                            .build()
                    )
                }
            }
        }
    }
}
