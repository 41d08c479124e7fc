/*
 * Shows a medical visit by passing the base details screen its layout,
 * OrganizerAddMedicalVisitActivity as the edit screen and Wizyta lekarska as the analytics
 * category. It binds name, doctor name, specialization, address and phone. The base screen styles
 * the labels that getLabels returns and calls initKindFields whenever it fills the fields.
 */
package pl.evdedex.mojedziecko;

import android.widget.TextView;

import butterknife.BindView;

import pl.evdedex.mojedziecko.dto.UserEventDto;

/**
 * Read-only details of one medical visit event; the rest is OrganizerEventDetailsActivity's.
 */
public class OrganizerMedicalVisitActivity extends OrganizerEventDetailsActivity {

    @BindView(R.id.name_label)
    TextView nameLabel;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.doctor_name_label)
    TextView doctorNameLabel;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.specialization_label)
    TextView specializationLabel;
    @BindView(R.id.specialization)
    TextView specialization;
    @BindView(R.id.address_label)
    TextView addressLabel;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone_label)
    TextView phoneLabel;
    @BindView(R.id.phone)
    TextView phone;

    public OrganizerMedicalVisitActivity() {
        super(R.layout.activity_organizer_medical_visit,
                OrganizerAddMedicalVisitActivity.class, "Wizyta lekarska");
    }

    @Override
    TextView[] getLabels() {
        // The five visit labels come first in screen order, then the shared date and note labels
        // from the base class.
        return new TextView[] {nameLabel, doctorNameLabel, specializationLabel, addressLabel,
                phoneLabel, dateLabel, noteLabel};
    }

    @Override
    void initKindFields(final UserEventDto eventDto) {
        // Each value goes through descriptionUtils, the same way the base sets the shared note
        // field.
        descriptionUtils.setEventFieldValue(this, name, eventDto.getName());
        descriptionUtils.setEventFieldValue(this, doctorName, eventDto.getDoctorName());
        descriptionUtils.setEventFieldValue(this, specialization, eventDto.getSpecialization());
        descriptionUtils.setEventFieldValue(this, address, eventDto.getAddress());
        descriptionUtils.setEventFieldValue(this, phone, eventDto.getPhone());
    }
}
