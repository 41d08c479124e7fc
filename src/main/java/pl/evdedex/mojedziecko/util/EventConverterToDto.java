/*
 * Copies organizer model objects into DTOs field by field through each DTO's builder. The methods
 * are static and hold no state. Every value read from a getter is passed to the builder unchanged.
 * A null argument throws `NullPointerException` at its first getter. A field added to a model
 * reaches its DTO only if a matching builder call is added here.
 */
package pl.evdedex.mojedziecko.util;

import pl.evdedex.mojedziecko.dto.PurchaseDto;
import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.dto.VaccinationDto;
import pl.evdedex.mojedziecko.model.organizer.Purchase;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;

public class EventConverterToDto {

    /**
     * Carries everything an organizer entry can hold: category and notification links, doctor
     * details, feeding quantities and durations for each breast, dates, check flags and advert
     * flags.
     */
    public static UserEventDto convertUserEventToDto(UserEvent userEvent) {
        return new UserEventDto.Builder()
                .id(userEvent.getId())
                .categoryId(userEvent.getCategoryId())
                .notificationId(userEvent.getNotificationId())
                .categoryName(userEvent.getCategoryName())
                .name(userEvent.getName())
                .note(userEvent.getNote())
                .doctorName(userEvent.getDoctorName())
                .specialization(userEvent.getSpecialization())
                .medicalInstitution(userEvent.getMedicalInstitution())
                .address(userEvent.getAddress())
                .phone(userEvent.getPhone())
                .quantity(userEvent.getQuantity())
                .quantityLeftBreast(userEvent.getQuantityLeftBreast())
                .quantityRightBreast(userEvent.getQuantityRightBreast())
                .duration(userEvent.getDuration())
                .durationLeftBreast(userEvent.getDurationLeftBreast())
                .durationRightBreast(userEvent.getDurationRightBreast())
                .eventDate(userEvent.getEventDate())
                .insertDate(userEvent.getInsertDate())
                .isChecked(userEvent.isChecked())
                .isNumberOneChecked(userEvent.isNumberOneChecked())
                .isNumberTwoChecked(userEvent.isNumberTwoChecked())
                .isAdvert(userEvent.isAdvert())
                .isPartnerAdvert(userEvent.isPartnerAdvert())
                .build();
    }
    /**
     * Copies identity, schedule month, obligation and header flags, and the group ID that places
     * the entry in its group.
     */
    public static VaccinationDto convertVaccinationToDto(Vaccination vaccination) {
        return new VaccinationDto.Builder()
                .id(vaccination.getId())
                .name(vaccination.getName())
                .month(vaccination.getMonth())
                .isObligatory(vaccination.isObligatory())
                .isChecked(vaccination.isChecked())
                .isHeader(vaccination.isHeader())
                .isHeaderObligatory(vaccination.isHeaderObligatory())
                .groupId(vaccination.getGroupId())
                .build();
    }
    /**
     * Purchases carry only an ID, a name and a checked flag.
     */
    public static PurchaseDto convertPurchaseToDto(Purchase purchase) {
        return new PurchaseDto.Builder()
                .id(purchase.getId())
                .name(purchase.getName())
                .isChecked(purchase.isChecked())
                .build();
    }
}
