package abilities

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel
import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class SkillChoice(
    @Expose
    private var id: String = UUID.randomUUID().toString(),
    @Expose
    private var skills: RealmList<Proficiency> = RealmList(),
    @Expose
    private var amountOfChoice: Int = 1
) : RealmObject() {

    constructor(classSkill: ClassSkillModel) : this(
        classSkill.id,
        RealmList<Proficiency>().apply { addAll(classSkill.skills) },
        classSkill.amountOfChoice
    )

    fun getAmountOfChoice() = amountOfChoice
    fun getId() = id
    fun getSkills() = skills

    /**
     * toList copies the skills first, since deleting an object also drops it from the live list
     * being looped; the choice itself goes last.
     */
    // The names the editors read
    val identifier get() = id
    val skillList get() = skills
    val choiceCount get() = amountOfChoice

    fun deleteWithSkills() {
        skills.toList().forEach {
            it.deleteFromRealm()
        }
        deleteFromRealm()
    }

    /**
     * Only unlinks the old proficiencies without deleting them; id stays unchanged.
     */
    fun updateFromModel(model: ClassSkillModel) {
        skills.clear()
        skills.addAll(model.skills)
        amountOfChoice = model.amountOfChoice
    }
}
