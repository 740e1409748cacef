/*
 * Declares getters for a String, an int and a Proficiency list, with setters of the same types.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency;

public interface h0_2 {

  String a();
  int L1();
  RealmList<Proficiency> f0();

  void b(String name);
  void e2(int level);
  void M(RealmList<Proficiency> features);
}
