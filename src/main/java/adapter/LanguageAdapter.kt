package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageItemBinding
import com.dorvobex.lite.data.dataclass.Language

/**
 * Lists the languages by name; the selected one is in bold, and a tap reports the language picked.
 */
class LanguageAdapter(
    private val languages: List<Language>,
    private val selectedLanguage: Language,
    private val onLanguageChanged: (Language) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    class ViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        with(holder.binding.languageName) {
            setText(language.displayNameRes)
            // Selection is equality with selectedLanguage, fixed at construction, so the bold row
            // never moves within this adapter.
            isSelected = language == selectedLanguage
            setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
        // The tap only reports the language; showing a new selection needs a new adapter.
        holder.binding.root.setOnClickListener { onLanguageChanged(language) }
    }
}
